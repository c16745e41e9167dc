/*
 * Wires the app's screens into one Compose navigation graph keyed by string routes. Control starts
 * on the intro screen, moves to the main screen, and fans out from there to seven leaf screens.
 * Each leaf screen returns by popping itself off the back stack. The caller owns the
 * NavHostController and passes it in, so every lambda here acts on that one back stack.
 */
package com.renberix.vikingthemes.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renberix.vikingthemes.ui.screens.AODListScreen
import com.renberix.vikingthemes.ui.screens.ContactScreen
import com.renberix.vikingthemes.ui.screens.GalaxyThemesScreen
import com.renberix.vikingthemes.ui.screens.HelpScreen
import com.renberix.vikingthemes.ui.screens.IconListScreen
import com.renberix.vikingthemes.ui.screens.IntroScreen
import com.renberix.vikingthemes.ui.screens.MainScreen
import com.renberix.vikingthemes.ui.screens.ThemeListScreen
import com.renberix.vikingthemes.ui.screens.WallpaperListScreen

@Composable
fun VikingThemesNavigation(navController: NavHostController) {

    // Each route string passed to navigate must match a composable route below exactly, because
    // navigating to an unregistered route throws at runtime.
    NavHost(navController = navController, startDestination = "intro") {

        composable("intro") {
            IntroScreen(
                onNavigateToMain = {
                    navController.navigate("main") {
                        // Removing intro along with the move leaves main at the bottom of the
                        // stack, so pressing back on main leaves the graph instead of reopening
                        // intro.
                        popUpTo("intro") {inclusive = true}
                    }
                }
            )
        }

        // Each lambda pushes a leaf on top of main, giving the stack main then leaf.
        composable("main") {
            MainScreen(
                onNavigateToThemes = { navController.navigate("themes")},
                onNavigateToWallpaper = {navController.navigate("wallpapers")},
                onNavigateToIcons = { navController.navigate("icons")},
                onNavigateToAOD = {navController.navigate("aod")},
                onNavigateToGalaxyThemes = {navController.navigate("galaxy_themes")},
                onNavigateToHelp = {navController.navigate("help")},
                onNavigateToContact = {navController.navigate("contact")}
            )
        }

        // Popping here lands back on main whenever this screen was opened from main.
        composable ("themes") {
            ThemeListScreen(
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable("wallpapers") {
            WallpaperListScreen(
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable("icons") {
            IconListScreen(
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable("aod") {
            AODListScreen(
                onBack = { navController.popBackStack() }
            )
        }

        composable("galaxy_themes") {
            GalaxyThemesScreen(
                onBack = { navController.popBackStack() }
            )
        }

        composable("help") {
            HelpScreen(
                onBack = { navController.popBackStack() }
            )
        }

        composable("contact") {
            ContactScreen(
                onBack = { navController.popBackStack() }
            )
        }
    }
}
