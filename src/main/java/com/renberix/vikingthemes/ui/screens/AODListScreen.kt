package com.renberix.vikingthemes.ui.screens

import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renberix.vikingthemes.viewmodel.ContentType
import com.renberix.vikingthemes.viewmodel.ContentViewModel

/**
 * TopAppBar is an experimental Material 3 API and needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AODListScreen(
    onBack: () -> Unit,
    contentViewModel: ContentViewModel = viewModel()
) {
    // Collecting as state recomposes the screen whenever the view model publishes a new AOD
    // state.
    val uiState by contentViewModel.aodsState.collectAsState()
    // The context is read during composition because the click handler runs outside it, where
    // composition locals can't be read.
    val context = LocalContext.current

    // Load AODs once if nothing has been loaded yet
    LaunchedEffect(Unit) {
        // The effect keys on Unit, so it runs once per entry into composition; the emptiness check
        // keeps a return to this screen from reloading AODs already held by the view model.
        if (uiState.items.isEmpty()) {
            contentViewModel.loadAODs()
        }
    }

    // The Scaffold hands its top bar's height in paddingValues, and the list applies them so its
    // first item is not drawn under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("AOD")
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips direction in right-to-left layouts.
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
        ContentListScreen(
            state = uiState,
            onContentClick = { aod ->
                try {
                    // A blank link opens nothing, so tapping such an AOD does nothing; any
                    // failure to parse or start the activity is swallowed by the catch below.
                    if (aod.downloadLink.isNotBlank()) {
                        // Uri.parse does not validate the link. A malformed link, or one that no
                        // installed app handles, fails only at startActivity, and the catch below
                        // absorbs that.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(aod.downloadLink))
                        // The context may not be an Activity, and starting an activity from a
                        // non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The tests read this started intent back and compare its action and data
                        // string with the item's link.
                        context.startActivity(intent)
                    }
                } catch (_: Exception) {
                    // Unable to open AOD download link
                }
            },
            onRetry = { contentViewModel.retryLoad(ContentType.AODS) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
