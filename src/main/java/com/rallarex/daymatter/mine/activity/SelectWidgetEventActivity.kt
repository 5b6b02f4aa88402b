/*
 * Configures a home-screen widget by letting the user pick one event for it to show. initParams
 * reads the widget id from the launching intent, preselects an event id passed through start, and
 * asks the presenter for all DaysTb rows. Those rows come back in selectAllDaysEventSuccess and
 * fill a two-column grid. Tapping a cell moves the adapter's selectId. The title bar's right text
 * saves the widget-to-event pairing in AppPrefs, triggers a widget refresh and returns RESULT_OK
 * with the widget id.
 */
package com.rallarex.daymatter.mine.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.AppPrefs
import app.AppUtils
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.mine.adapter.SelectEventAdapter
import com.rallarex.daymatter.mine.contract.SelectWidgetEventContract
import com.rallarex.daymatter.mine.presenter.SelectWidgetEventPresenter
import kotlinx.android.synthetic.main.activity_select_event.*

class SelectWidgetEventActivity : RxBaseActivity<SelectWidgetEventPresenter>(),SelectWidgetEventContract.IView {

    // Stays null when the intent has no extras.
    private var mAppWidgetId: Int? = null  //widget id
    var selectEventId: String =""
    private val selectEventAdapter = SelectEventAdapter()

    companion object{

        const val KEY_WIDGET_SHOW_EVENT_ID ="key_widget_show_event_id"

        // Adds only the event id extra to the intent.
        fun start(activity: Context, dayEventId: String) {
            val starter = Intent(activity, SelectWidgetEventActivity::class.java)
            starter.putExtra(KEY_WIDGET_SHOW_EVENT_ID, dayEventId)
            activity.startActivity(starter)
        }
    }

    override fun setContentViewId(): Int = R.layout.activity_select_event

    override fun initParams() {

        // Set first, so leaving the screen without saving reports a cancelled configuration to the
        // widget host.
        setResult(Activity.RESULT_CANCELED) // 先取消设置

        // 获取widget id
        val extras = intent.extras
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // The invalid-id default here means the intent carried extras but no widget id.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
        // A missing extra falls back to an empty string.
        selectEventId = intent.getStringExtra(KEY_WIDGET_SHOW_EVENT_ID) ?: ""

        select_event_home_title.goBackCallBack {
            finish()
        }
        select_event_home_title.onRightTextViewClickCallBack {             // 保存

            // 保存 widget id 与所选事件的对应关系并刷新小部件
            mAppWidgetId?.let {
                // Keyed by the widget id as a string, so each widget keeps its own event. The
                // value stored is the adapter's current selectId.
                AppPrefs.setWidgetShowEventId("$it",selectEventAdapter.selectId)
                AppUtils.sendWidgetUpdate()
            }

            val resultValue = Intent()
            // The widget id is echoed back in the result intent alongside RESULT_OK.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
            setResult(Activity.RESULT_OK, resultValue)
            finish()

        }

        select_event_recycler.layoutManager = GridLayoutManager(this,2)
        select_event_recycler.adapter =selectEventAdapter.apply {
            setOnItemClickListener { adapter, view, position ->

                val item = data[position]
                // Only selectId changes; notifyDataSetChanged then rebinds every cell so they all
                // reflect the new value.
                selectEventAdapter.selectId = item.event_uuid
                selectEventAdapter.notifyDataSetChanged()

            }
        }
        // Set after the adapter is attached but before the data arrives, so the first bind already
        // uses the preselected id.
        selectEventAdapter.selectId =selectEventId

        mPresenter.selectAllDaysEvent()

    }


    override fun selectAllDaysEventSuccess(list: List<DaysTb>?) {

        selectEventAdapter.setList(list)

    }
}
