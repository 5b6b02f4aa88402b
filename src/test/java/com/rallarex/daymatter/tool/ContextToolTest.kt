/*
 * Checks that switchFragment shows the fragment being switched to and hides the one shown before.
 * It does this both in an activity's content view and in a container inside a fragment. Switching
 * to a, then b, then a again must leave a shown and b hidden. The same run with c and d inside a's
 * own view checks that switching also works for a fragment's child fragments.
 */
package com.rallarex.daymatter.tool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallarex.daymatter.tool.function.switchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ContextToolTest {

    /** A fragment whose view is one container for its children. */
    class Page : Fragment() {
        /**
         * Its FrameLayout carries the CHILDREN id, so a.switchFragment can find a container inside
         * the fragment.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CHILDREN }
    }

    @Test
    fun switchingBackShowsTheFirstFragmentAndHidesTheOther() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val a = Page()
        val b = Page()
        // The looper is idled after each switch, so each transaction has run before the next one
        // starts.
        listOf(a, b, a).forEach { activity.switchFragment(it, android.R.id.content); ShadowLooper.idleMainLooper() }
        assertEquals(false to true, a.isHidden to b.isHidden)
        val c = Fragment()
        val d = Fragment()
        listOf(c, d, c).forEach { a.switchFragment(it, CHILDREN); ShadowLooper.idleMainLooper() }
        assertEquals(false to true, c.isHidden to d.isHidden)
    }

    private companion object {
        /**
         * The same value is set on Page's view and passed as the container id, so both uses must
         * stay equal.
         */
        const val CHILDREN = 0x7f7f0001
    }
}
