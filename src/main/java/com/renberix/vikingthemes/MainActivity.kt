/*
 * Starts the app's UI behind a consent step: onCreate hands a callback to
 * ConsentManager.requestConsent, and only that callback calls setContent to build the themed,
 * full-screen surface holding VikingThemesApp.
 */
package com.renberix.vikingthemes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.renberix.vikingthemes.ui.theme.VikingThemesTheme
import com.renberix.vikingthemes.utils.ConsentManager

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The app's content appears once the consent flow has ended, whichever way it ended.
        ConsentManager(this).requestConsent {
            // Until requestConsent invokes this callback, no Compose content has been set on the
            // activity.
            setContent {
                VikingThemesTheme {
                    // Surface for the entire app
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // Navigation setup inside VikingThemesApp therefore also waits for the
                        // callback.
                        VikingThemesApp()
                    }
                }
            }
        }
    }
}
