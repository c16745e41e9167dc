package com.renberix.vikingthemes.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Gold primary on charcoal background; any role not listed here keeps the Material3 dark default.
 */
private val DarkColorScheme = darkColorScheme(
    primary = VikingGold, // Soft Gold - primary color
    onPrimary = VikingCharcoal, // Deep Charcoal - text on primary
    primaryContainer = VikingDarkBlue, // Dark Blue - container
    onPrimaryContainer = VikingStone, // Light Gray - text on container

    secondary = VikingLeather, // Leather Brown - secondary color
    onSecondary = VikingStone, // Light Gray - text on secondary

    tertiary = VikingSteelGray, // Steel Gray - tertiary color
    onTertiary = VikingStone, // Light Gray - text on tertiary

    background = VikingCharcoal, // Deep Charcoal - background
    onBackground = VikingStone, // Light Gray - text on background

    surface = VikingDarkBlue, // Dark Blue - surface
    onSurface = VikingStone, // Light Gray - text on surface
    surfaceVariant = VikingSteelGray, // Steel Gray - surface variant
    onSurfaceVariant = VikingStone, // Light Gray - text on surface variant

    error = VikingError, // Soft Red - error
    onError = VikingOffWhite // Off White - text on error
)

/**
 * Roles flip from the dark scheme: dark blue becomes primary and gold moves to tertiary. Unlisted
 * roles keep Material3 light defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = VikingDarkBlue, // Default Dark Blue - primary color
    onPrimary = VikingOffWhite, // Off White - text on primary
    primaryContainer = VikingSteelGray, // Steel Gray - container
    onPrimaryContainer = VikingOffWhite, // Off White - text on container

    secondary = VikingLeather, // Leather Brown - secondary color
    onSecondary = VikingOffWhite, // Off White - text on secondary

    tertiary = VikingGold, // Soft Gold - tertiary color
    onTertiary = VikingCharcoal, // Deep Charcoal - text on tertiary

    background = VikingOffWhite, // Off White - background
    onBackground = VikingCharcoal, // Deep Charcoal - text on background

    surface = VikingStone, // Light Gray - surface
    onSurface = VikingCharcoal, // Deep Charcoal - text on surface
    surfaceVariant = VikingStone, // Light Gray - surface variant
    onSurfaceVariant = VikingCharcoal, // Deep Charcoal - text on surface variant

    error = VikingError, // Soft Red - error
    onError = VikingOffWhite, // Off White - text on error
    errorContainer = VikingErrorContainer, // Light Red - error container
    onErrorContainer = VikingCharcoal, // Deep Charcoal - text on error container
)

@Composable
fun VikingThemesTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable() () -> Unit
)
{
    // The scheme follows darkTheme alone, which defaults to the system setting.
    val colorScheme = if (darkTheme)
    {
        DarkColorScheme
    }
    else
    {
        LightColorScheme
    }

    val view = LocalView.current
    // Edit mode (the IDE preview) has no real Activity window, so window calls are skipped there.
    if (!view.isInEditMode)
    {
        // SideEffect runs after every successful composition, so the status bar follows each theme
        // switch.
        SideEffect {
            // The cast requires the view's context to be an Activity.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // Status bar icons are drawn dark when the light theme is active and light in the dark
            // theme.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    // The color scheme chosen above and the shared Typography are handed down to all content.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
