/*
 * Shows the wallpaper list: it collects the view model's wallpaper state, starts a load on first
 * composition when no items are present, and passes the state to ContentListScreen inside a
 * scaffold with a back button. Clicking an item opens its download link through an ACTION_VIEW
 * intent, and retry asks the view model to reload the WALLPAPERS content type.
 */
package com.renberix.vikingthemes.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renberix.vikingthemes.model.ContentItem
import com.renberix.vikingthemes.viewmodel.ContentType
import com.renberix.vikingthemes.viewmodel.ContentViewModel

/**
 * Pantalla que muestra la lista de wallpapers
 *
 * @param onBackPressed Callback para cuando se presiona el botón de volver
 * @param viewModel ViewModel para manejar los datos
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WallpaperListScreen(
    onBackPressed: () -> Unit,
    viewModel: ContentViewModel = viewModel()
) {
    // collectAsState recomposes this screen each time wallpapersState emits, and state.value is
    // read both in the effect and when rendering.
    val state = viewModel.wallpapersState.collectAsState()
    val context = LocalContext.current
    
    // Cargar los wallpapers cuando se muestra la pantalla
    LaunchedEffect(Unit) {
        // The Unit key runs this once per entry into composition, and the emptiness check skips
        // reloading when the view model already holds items.
        if (state.value.items.isEmpty()) {
            viewModel.loadWallpapers()
        }
    }
    
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Wallpapers") },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Default.ArrowBack, "Volver")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { paddingValues ->
        // Manejar las acciones de descarga y reintento
        val handleDownload = { wallpaper: ContentItem ->
            try {
                // An item with a blank link does nothing on click. Any exception from parsing the
                // link or starting the activity, such as no installed app handling the URI, is
                // caught and ignored.
                if (wallpaper.downloadLink.isNotBlank()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(wallpaper.downloadLink))
                    // NEW_TASK lets startActivity work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                // Error al abrir el enlace
            }
        }
        
        // Retry targets only the WALLPAPERS content type, the same list this screen displays.
        val handleRetry = { viewModel.retryLoad(ContentType.WALLPAPERS) }
        
        // Renderizar la lista de contenido
        ContentListScreen(
            state = state.value,
            onContentClick = handleDownload,
            onRetry = handleRetry,
            modifier = Modifier.padding(paddingValues)
        )
    }
}
