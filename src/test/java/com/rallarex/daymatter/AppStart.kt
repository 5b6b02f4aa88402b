/*
 * Runs the app's launcher screen against a StubServer and prints what the user would see. It
 * starts the server with port argument 0 and publishes the URL the server reports under the system
 * property `daymatter.server`. It then builds whatever activity the manifest marks as launcher and
 * prints the visible text of its window and of any dialog showing on top. The `finally` block
 * stops the server even when the launch throws.
 */
package com.rallarex.daymatter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The README's start command, left out of `mvn test`: starts the server's stand-in, points the app at
 * it, runs the manifest's launcher activity under Robolectric and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start(0)
        // The property is set before any activity is built, so it is already in place when launch
        // code runs.
        System.setProperty("daymatter.server", server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The class comes from the manifest's launcher entry, not from a fixed class. The `!!`
            // fails the run at once if no launcher is declared.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(screen, launch).setup().get()
            // Running the queued main-looper work lets text posted after `onCreate` appear before
            // printing.
            ShadowLooper.idleMainLooper()
            println("Screen: ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView)
            // A dialog that was created but is no longer showing is skipped.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("Dialog on it:")
                printTexts(it.window!!.decorView)
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the view tree depth-first and prints each non-blank `TextView` text on its own
     * indented line. Buttons and edit fields count too, because they are `TextView` subclasses. A
     * view that is `INVISIBLE` or `GONE` stops the walk for its whole subtree.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
