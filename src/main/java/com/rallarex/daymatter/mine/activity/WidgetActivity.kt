/*
 * Edits the look of the home-screen list widget: its background, a transparent-background switch
 * and, only while transparent, the text color. Saved values are read from AppPrefs on open. Each
 * change is written back to AppPrefs and followed by AppUtils.sendWidgetUpdate. The background is
 * picked in SelectBackgroundActivity, and onRestart rereads its title on return.
 */
package com.rallarex.daymatter.mine.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import app.AppPrefs
import app.AppUtils
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.dialog.ListDialog
import com.rallarex.daymatter.main.ui.SelectBackgroundActivity
import com.rallarex.daymatter.mine.dialog.UnlockDialog
import com.rallarex.daymatter.mine.presenter.WidgetPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout

class WidgetActivity : RxBaseActivity<WidgetPresenter>() {

    override fun setContentViewId() = R.layout.activity_widget

    override fun initParams() {

        // The stored text color is a position in this array, both when read at open and when saved
        // from the dialog. A stored index outside the array makes the lookup throw.
        val textColorArr =
            context.resources.getStringArray(R.array.array_widget_text_color).toMutableList()

        findViewById<TextView>(R.id.widget_list_bg_value).text =
            AppPrefs.getWidgetListBgTitle()
        findViewById<SwitchCompat>(R.id.switch_transparent_bg).apply {
            isChecked = AppPrefs.getWidgetTransparentBg()
        }

        findViewById<TextView>(R.id.tv_color_text_value).text = textColorArr[AppPrefs.getWidgetTextColor()]

        // Only the checked state is styled here; the unchecked look comes from the layout. The
        // state is set before the listener below is attached, so opening the screen saves nothing.
        if (findViewById<SwitchCompat>(R.id.switch_transparent_bg).isChecked) {
            findViewById<SwitchCompat>(R.id.switch_transparent_bg).trackTintList =
                getColorStateList(R.color.primary)
            findViewById<Group>(R.id.group_text_color).visibility = View.VISIBLE
        }

        findViewById<HomeTitleLayout>(R.id.widget_title).goBackCallBack { finish() }

        findViewById<AppCompatTextView>(R.id.widget_list_bg).setOnClickListener {
            val currentBgName = AppPrefs.getWidgetListBgName()
            SelectBackgroundActivity.start(
                this, currentBgName, getString(R.string.widget_list)
            )
        }

        findViewById<SwitchCompat>(R.id.switch_transparent_bg).setOnCheckedChangeListener { _, isChecked ->
            val isVip = AppUtils.isLocalMode()
            // The switch may change only when AppUtils.isLocalMode() is true. Otherwise the unlock
            // dialog shows and the switch is put back off, so nothing is saved.
            if (!isVip) {
                UnlockDialog(
                    this, "解锁透明小组件", "小组件透明背景，与您的手机背景完美融合", R.drawable.ic_limit_select_widget_bg
                ).show()

                findViewById<SwitchCompat>(R.id.switch_transparent_bg).isChecked = false
                return@setOnCheckedChangeListener
            }

            findViewById<SwitchCompat>(R.id.switch_transparent_bg).trackTintList =
                getColorStateList(
                    if (isChecked) {
                        R.color.primary
                    } else {
                        R.color.text_info
                    }
                )
            // The text color row is offered only with a transparent background.
            findViewById<Group>(R.id.group_text_color).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            AppPrefs.setWidgetTransparentBg(isChecked)
            AppUtils.sendWidgetUpdate()
        }

        findViewById<AppCompatTextView>(R.id.tv_color_text).setOnClickListener {
            val textColorDialog = ListDialog(this, textColorArr)
            textColorDialog.show()
            // The callback is set after show; it runs only on a later item tap, which saves that
            // position as the color index.
            textColorDialog.onItemCallBack = { position, s ->
                findViewById<TextView>(R.id.tv_color_text_value).text = s
                AppPrefs.setWidgetTextColor(position)
                AppUtils.sendWidgetUpdate()
            }
        }
    }

    /**
     * Rereads the background title after returning from another screen, such as
     * SelectBackgroundActivity.
     */
    override fun onRestart() {
        super.onRestart()
        findViewById<TextView>(R.id.widget_list_bg_value).text =
            AppPrefs.getWidgetListBgTitle()
    }
}
