/*
 * Robolectric checks of how MainActivity starts. After its timer, the intro gives way to the menu.
 * The status bar takes the scheme's primary colour, with matching icon appearance, in both light
 * and night mode. Consent is recorded on first start.
 */
package com.renberix.vikingthemes

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.core.view.WindowCompat
import com.renberix.vikingthemes.ui.theme.VikingDarkBlue
import com.renberix.vikingthemes.ui.theme.VikingGold
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun introGivesWayToTheMenuAndLeavesTheBackStack() {
        rule.onNodeWithContentDescription("Introduction Background").assertExists()
        rule.passIntro()
        rule.onNodeWithText("Galaxy Themes").assertExists()
        rule.onNodeWithContentDescription("Introduction Background").assertDoesNotExist()
        // The activity is held before Back so that isFinishing can be read afterward. Finishing on
        // the first Back shows the intro is not left beneath the menu.
        val activity = rule.activity
        rule.pressBack()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lightSchemeByDefault() = assertStatusBar(VikingDarkBlue, lightAppearance = true)

    @Test
    @Config(qualifiers = "night")
    fun darkSchemeInNightMode() = assertStatusBar(VikingGold, lightAppearance = false)

    private fun assertStatusBar(primary: Color, lightAppearance: Boolean) {
        // Waiting for idle lets pending composition and effects run before the window is read.
        rule.waitForIdle()
        val window = rule.activity.window
        // Colours are compared as ARGB ints, so alpha must match too.
        assertEquals(primary.toArgb(), window.statusBarColor)
        assertEquals(lightAppearance, WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }

    @Test
    fun firstStartCompletesConsentBeforeTheIntro() {
        // The UMP classes under stubs report success and dismiss the form at once, so the flag is
        // expected to be set already. A missing key reads as false and fails the test.
        val prefs = rule.activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("isConsentGiven", false))
        rule.onNodeWithContentDescription("Introduction Background").assertExists()
    }
}
