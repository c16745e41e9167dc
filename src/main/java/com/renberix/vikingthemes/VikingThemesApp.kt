package com.renberix.vikingthemes

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.renberix.vikingthemes.navigation.VikingThemesNavigation

/**
 * The navigation controller is remembered, so the back stack survives recomposition.
 */
@Composable
fun VikingThemesApp() {
    // Create the navigation controller
    val navController = rememberNavController()
    
    // Initialize the navigation graph
    VikingThemesNavigation(navController = navController)
}
