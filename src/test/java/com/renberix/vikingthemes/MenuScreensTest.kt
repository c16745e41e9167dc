/*
 * Passes the intro before every test, then visits each menu entry. Each round opens a screen,
 * checks its title, returns through the screen's back arrow and checks that the menu is back.
 * Three more tests check the fixed texts of the information screens.
 */
package com.renberix.vikingthemes

import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openMenu() = rule.passIntro()

    /**
     * Wallpapers' back description, and Icons' title and back description, are expected in other
     * languages than the rest. Each screen's strings are therefore listed rather than derived from
     * its button.
     */
    @Test
    fun eachMenuButtonOpensItsScreen() {
        // Menu button, the screen's title, and the description of its top bar's back arrow.
        val screens = listOf(
            Triple("Themes", "Themes", "Back"), Triple("Wallpapers", "Wallpapers", "Volver"),
            Triple("Icons", "Pacchetti Icone", "Torna indietro"), Triple("AOD", "AOD", "Back"),
            Triple("Galaxy Themes", "Galaxy Themes", "Back"), Triple("Help", "Help", "Back"),
            Triple("Contact", "Contact", "Back")
        )
        for ((button, title, back) in screens) {
            rule.onNodeWithText(button).performClick()
            assertTitle(title)
            rule.onNodeWithContentDescription(back).performClick()
            // A clickable node with the button's text shows the menu is back, which the next round
            // needs.
            rule.onNodeWithText(button).assertHasClickAction()
        }
    }

    /** A screen's title is the one text with that name that is not a button (the menu's are). */
    private fun assertTitle(title: String) = rule.onNode(hasText(title) and !hasClickAction()).assertExists()

    private fun assertInfoScreen(title: String, text: String) {
        rule.onNodeWithText(title).performClick()
        assertTitle(title)
        // substring = true because the phrase is only part of the screen's text.
        rule.onNode(hasText(text, substring = true)).assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        // Matching is on whole text, so Help's sentence mentioning Wallpapers does not count; only
        // the menu button does.
        rule.onNodeWithText("Wallpapers").assertExists()
    }

    @Test
    fun galaxyThemesTellsHowToApplyATheme() = assertInfoScreen("Galaxy Themes", "tap Apply")

    @Test
    fun helpTellsHowToUseTheApp() = assertInfoScreen("Help", "open its download link")

    @Test
    fun contactTellsHowToReachTheDeveloper() = assertInfoScreen("Contact", "app's developer")
}
