/*
 * Shows the icon-pack list: a scaffold with a top bar and back button wraps ContentListScreen,
 * which receives the icon state collected from ContentViewModel. On first entry the screen asks
 * the view model to load icons, but only if no items are held yet. Tapping an item opens its
 * download link in whatever app handles that URI. The retry action goes back to the view model,
 * tagged with the ICONS content type.
 */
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IconListScreen(
    onBackPressed: () -> Unit,
    contentViewModel: ContentViewModel = viewModel()
) {
    // collectAsState recomposes the screen on every emission of iconsState. The items list it
    // carries drives the load check below.
    val state by contentViewModel.iconsState.collectAsState()
    val context = LocalContext.current
    
    // Carica i dati all'avvio
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs each time the screen enters composition. The empty check skips
        // a reload when the view model, which can outlive this composable, already holds icons.
        if (state.items.isEmpty()) {
            contentViewModel.loadIcons()
        }
    }
    
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Pacchetti Icone") },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Torna indietro"
                        )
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
            state = state,
            onContentClick = { icon ->
                try {
                    // A blank link is ignored, so tapping that item does nothing.
                    if (icon.downloadLink.isNotBlank()) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(icon.downloadLink)
                        )
                        // LocalContext may not be an Activity, and starting an activity from a
                        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // If no app handles the URI, this throws; the catch below swallows that
                        // and any other exception, leaving the tap without effect.
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Evita crash
                }
            },
            onRetry = {
                contentViewModel.retryLoad(ContentType.ICONS)
            },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
