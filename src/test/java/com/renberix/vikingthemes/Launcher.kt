package com.renberix.vikingthemes

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * Starts the app: MainActivity under Robolectric, on the Firestore stand-in's data file. Each
 * command-line argument is a step: a visible text or content description to tap, or `back` for
 * the system Back key. It prints the screen once the intro is over and after each step.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        // Taken before the steps run, so the activity can still be checked after Back finishes it.
        val activity = rule.activity
        rule.passIntro()
        printScreen()
        // JUnitCore passes no arguments to a test, so main hands the steps over as one
        // newline-joined property. Blank steps are dropped, and with no steps only the first
        // screen is printed.
        for (step in System.getProperty("launcher.steps").split('\n').filter { it.isNotBlank() }) {
            println("> $step")
            if (step == "back") {
                rule.pressBack()
            } else {
                // When several nodes match, such as a title and a category, the first in tree
                // order is tapped. When none matches, the step throws and the run fails.
                rule.onAllNodes(hasText(step) or hasContentDescription(step)).onFirst().performClick()
                rule.waitForIdle()
            }
            // This drains every intent the step started; the sequence ends at the first null.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach {
                println("Started an activity: action ${it.action}, data ${it.dataString}")
            }
            if (activity.isFinishing) {
                println("The activity has finished.")
                return
            }
            printScreen()
        }
    }

    /** One line per semantics node that shows text or has a content description, indented by depth. */
    private fun printScreen() {
        fun print(node: SemanticsNode, depth: Int) {
            val texts = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            if (texts.isNotEmpty()) println("  ".repeat(depth) + texts.joinToString(" | "))
            // Nodes that print nothing add no level, so children are indented relative to the
            // nearest printed ancestor.
            node.children.forEach { print(it, if (texts.isEmpty()) depth else depth + 1) }
        }
        println("--- screen ---")
        print(rule.onRoot().fetchSemanticsNode(), 0)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("launcher.steps", args.joinToString("\n"))
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.exception) }
            // The exit code is 0 when the run passes and 1 when any failure was printed.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
