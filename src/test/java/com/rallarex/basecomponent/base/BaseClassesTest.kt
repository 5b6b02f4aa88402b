/*
 * Robolectric tests for two base classes. The first checks that BaseAdapter's click callback
 * reports the right item after a row has moved. The second checks that RxBaseFragment re-links its
 * presenter when the view is created a second time.
 */
package com.rallarex.basecomponent.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallarex.basecomponent.login.presenter.LoginPresenter
import http.HttpRequestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseClassesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Adapter that takes the test's list as its items and shows each string in a bare TextView.
     */
    class Letters(list: MutableList<String>) : BaseAdapter<String, RecyclerView.ViewHolder>() {
        init { items = list }
        override fun createHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun convert(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = items[position] }
    }

    @Test
    fun aRowShiftedByARemovalReportsItsOwnItem() {
        val list = mutableListOf("a", "b", "c")
        val adapter = Letters(list)
        // The item animator is off so that the removal is applied at the next layout, with no
        // animation in between.
        val rv = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); itemAnimator = null; this.adapter = adapter }
        // Measures and lays out by hand, since no window draws the view under Robolectric.
        fun lay() { rv.measure(0, 0); rv.layout(0, 0, 1000, 2000) }
        lay()
        list.removeAt(0)
        adapter.notifyItemRemoved(0)
        lay()
        var clicked: Pair<String?, Int>? = null
        adapter.setOnItemClickListener { _, item, position -> clicked = item to position }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // After removing "a", the row at position 0 must report "b" and 0, not the item it was
        // first bound to.
        assertEquals("b" to 0, clicked)
    }

    /**
     * Bare fragment with layout id 0 and no-op hooks, just enough for onViewCreated to give it a
     * presenter.
     */
    class Page : RxBaseFragment<LoginPresenter>() {
        override fun initView(view: View) {}
        override fun initData() {}
        override fun getLayoutId() = 0
        override fun finishActivity() {}
    }

    @Test
    fun aRecreatedViewDetachesTheEarlierPresenter() {
        HttpRequestManager.getInstance().baseUrl("http://127.0.0.1/")
        val page = Page()
        page.onViewCreated(View(app), null)
        val first = page.presenter
        page.onViewCreated(View(app), null)
        // The earlier presenter must have dropped its view, and the new one must point at the
        // page.
        assertNull(first.mView)
        assertEquals(page, page.presenter.mView)
    }
}
