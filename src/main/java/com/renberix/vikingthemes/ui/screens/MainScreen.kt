/*
 * Main menu: seven full-width buttons stacked in a column, each label paired with the callback its
 * button calls. The screen holds no state and leaves navigation to the caller.
 */
package com.renberix.vikingthemes.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The main menu: one button per section, each calling its navigation callback.
 */
@Composable
fun MainScreen(
    onNavigateToThemes: () -> Unit,
    onNavigateToWallpaper: () -> Unit,
    onNavigateToIcons: () -> Unit,
    onNavigateToAOD: () -> Unit,
    onNavigateToGalaxyThemes: () -> Unit,
    onNavigateToHelp: () -> Unit,
    onNavigateToContact: () -> Unit
) {
    // List order is on-screen order, top to bottom. The labels are also the texts the tests click,
    // so renaming one breaks them.
    val entries = listOf(
        "Themes" to onNavigateToThemes,
        "Wallpapers" to onNavigateToWallpaper,
        "Icons" to onNavigateToIcons,
        "AOD" to onNavigateToAOD,
        "Galaxy Themes" to onNavigateToGalaxyThemes,
        "Help" to onNavigateToHelp,
        "Contact" to onNavigateToContact
    )
    // The 12 dp gaps go between buttons, and CenterVertically centres the group when it is shorter
    // than the screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        entries.forEach { (label, onClick) ->
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(label) }
        }
    }
}
