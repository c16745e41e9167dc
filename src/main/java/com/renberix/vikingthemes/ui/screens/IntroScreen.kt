/*
 * Splash screen that fills the display with a cropped background image, then calls
 * onNavigateToMain after a fixed 2.5-second delay.
 */
package com.renberix.vikingthemes.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.renberix.vikingthemes.R
import kotlinx.coroutines.delay

@Composable
fun IntroScreen(
    onNavigateToMain: () -> Unit
) {
    // Timer per navigare automaticamente alla schermata principale
    LaunchedEffect(Unit) {
        // If the screen leaves composition before 2500 ms, the effect is cancelled and navigation
        // is never triggered.
        delay(2500) // 2.5 secondi di splash screen
        onNavigateToMain()
    }

    // Show the static image
    androidx.compose.material3.Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Crop scales the image to cover the whole surface, trimming any edges whose aspect ratio
        // differs from the screen's.
        Image(
            painter = painterResource(id = R.drawable.bg_intro_file),
            contentDescription = "Introduction Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
