/*
 * Three fixed-text screens, Galaxy Themes, Help and Contact, each built by passing a title, an
 * English text and the back callback to the private InfoScreen. A change to InfoScreen's top bar
 * or padding therefore changes all three at once. None of them holds state or loads anything, and
 * the back arrow only calls onBack.
 */
package com.renberix.vikingthemes.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * MenuScreensTest finds this screen's text by the substring "tap Apply", so rewording that phrase
 * fails the test.
 */
@Composable
fun GalaxyThemesScreen(onBack: () -> Unit) = InfoScreen(
    title = "Galaxy Themes",
    text = "Once a theme is downloaded, open the Galaxy Themes app on your phone, find the theme " +
        "among your downloaded themes and tap Apply.",
    onBack = onBack
)

/**
 * Help's test looks for "open its download link" and Contact's for "app's developer"; keep those
 * phrases when editing either text.
 */
@Composable
fun HelpScreen(onBack: () -> Unit) = InfoScreen(
    title = "Help",
    text = "Pick a category in the menu: Themes, Wallpapers, Icons or AOD. Then tap an item in " +
        "the list to open its download link.",
    onBack = onBack
)

@Composable
fun ContactScreen(onBack: () -> Unit) = InfoScreen(
    title = "Contact",
    text = "Questions or suggestions? Reach the app's developer through the contact details on " +
        "the app's store page.",
    onBack = onBack
)

/**
 * A plain text under the top bar that the list screens use: the title and a back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InfoScreen(title: String, text: String, onBack: () -> Unit) {
    // The Scaffold's padding is applied before the extra 24 dp, so the text starts below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The tests find this arrow by its description "Back".
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { paddingValues ->
        Text(text, modifier = Modifier.padding(paddingValues).padding(24.dp))
    }
}
