/*
 * Drives the four list sections against test data. Each test writes a JSON file and points the
 * firestore.data property at it for the FirebaseFirestore class under stubs. It then passes the
 * intro, opens a section and taps items. Started activities are read back through Robolectric's
 * shadow of the activity.
 */
package com.renberix.vikingthemes

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentListsTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This initializer runs in the test's constructor, which JUnit calls before applying the rule,
     * so the file and property are in place before MainActivity starts.
     */
    private val data = File.createTempFile("firestore", ".json").apply {
        deleteOnExit()
        // t2 sits in themes but is categorised Sketches, t3's link is a single space, and t4's
        // name is a number. Each of these feeds one of the checks below.
        writeText(
            """
            {"themes": {"t1": {"name": "Odin", "category": "Themes", "downloadLink": "https://example.com/odin"},
                        "t2": {"name": "Draft", "category": "Sketches", "downloadLink": "https://example.com/draft"},
                        "t3": {"name": "Soon", "category": "Themes", "downloadLink": " "},
                        "t4": {"name": 7, "category": "Themes", "downloadLink": "https://example.com/seven"}},
             "wallpapers": {"w1": {"name": "Fjord", "category": "Wallpapers", "downloadLink": "https://example.com/fjord"}},
             "icons": {"i1": {"name": "Glyphs", "category": "Icons", "downloadLink": "https://example.com/glyphs"}},
             "aods": {"a1": {"name": "Raven", "category": "AOD", "downloadLink": "https://example.com/raven"}}}
            """
        )
        // The property is JVM-wide, so each test instance sets it again; the failure test
        // overwrites it afterwards.
        System.setProperty("firestore.data", path)
    }

    private fun open(section: String) {
        rule.passIntro()
        rule.onNodeWithText(section).performClick()
        rule.waitForIdle()
    }

    private fun assertTapOpens(item: String, link: String) {
        rule.onNodeWithText(item).performClick()
        // nextStartedActivity hands over a recorded start or null, so this checks the intent the
        // tap produced.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.dataString)
    }

    @Test
    fun themesListsOnlyThemesCategoryAndOpensLinks() {
        open("Themes")
        rule.onNodeWithText("Draft").assertDoesNotExist()
        assertTapOpens("Odin", "https://example.com/odin")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Galaxy Themes").assertExists()
    }

    @Test
    fun wallpapersOpenTheirLinks() {
        open("Wallpapers")
        assertTapOpens("Fjord", "https://example.com/fjord")
    }

    @Test
    fun iconPacksOpenTheirLinks() {
        open("Icons")
        assertTapOpens("Glyphs", "https://example.com/glyphs")
    }

    @Test
    fun aodsOpenTheirLinks() {
        open("AOD")
        assertTapOpens("Raven", "https://example.com/raven")
    }

    @Test
    fun blankLinkStartsNothingAndADocumentWithANonStringNameIsDropped() {
        open("Themes")
        rule.onNodeWithText("Soon").performClick()
        // A single space counts as blank, so the tap starts nothing.
        assertNull(shadowOf(rule.activity).nextStartedActivity)
        // The title and the categories of Odin and Soon; the document named 7 shows nothing.
        rule.onAllNodesWithText("Themes").assertCountEquals(3)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsOnceTheFileIsReadable() {
        // With no file at this path the read throws and the load fails. The shown error is
        // expected to include the file's name.
        val missing = File(data.path + ".missing")
        System.setProperty("firestore.data", missing.path)
        open("Wallpapers")
        rule.onNode(hasText(missing.name, substring = true)).assertExists()
        // The file is created only after the error shows, so Retry, not the first load, is the one
        // that succeeds.
        data.copyTo(missing)
        missing.deleteOnExit()
        rule.onNodeWithText("Retry").performClick()
        rule.onNodeWithText("Fjord").assertExists()
    }
}
