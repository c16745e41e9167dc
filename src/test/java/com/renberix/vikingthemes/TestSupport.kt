package com.renberix.vikingthemes

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Lets the intro's 2.5 s timer run out, so that the main menu shows. */
fun AppRule.passIntro() {
    // 2,500 ms on the test clock is exactly the intro's delay. Any less leaves the intro shown.
    mainClock.advanceTimeBy(2_500)
    waitForIdle()
}

/** The system Back key, as the activity receives it. */
fun AppRule.pressBack() {
    // Going through the dispatcher runs any registered back callbacks; with none, the activity
    // finishes.
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}
