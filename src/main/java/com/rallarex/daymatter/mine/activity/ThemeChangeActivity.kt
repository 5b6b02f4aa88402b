/*
 * Lets the user choose light, dark or follow-system appearance and applies the choice at once. A
 * row click stores its mode in selectFlag and calls selectUI. selectUI moves the check mark, then
 * clicks the title bar's right text. That click's callback sets the AppCompat default night mode
 * and saves it through AppPrefs.
 */
package com.rallarex.daymatter.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.AppPrefs
import com.rallarex.basecomponent.base.BaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.myview.HomeTitleLayout

class ThemeChangeActivity : BaseActivity() {
    /**
     * Chosen mode: MODE_NIGHT_NO, MODE_NIGHT_YES, or -1 for the system row. Any other mode in
     * force at start is folded to -1.
     */
    var selectFlag = -1
    override fun setContentViewId() = R.layout.activity_theme_change
    override fun initParams() {
        // Read once when the screen opens to mark the row in force.
        val nightMode: Int = AppCompatDelegate.getDefaultNightMode()
        when (nightMode){
            // The initial mark is set before the apply callback is registered below; selectFlag
            // takes the marked row's mode, so applying without a new choice keeps it.
            AppCompatDelegate.MODE_NIGHT_NO -> selectUI(findViewById(R.id.theme_light_check))
            AppCompatDelegate.MODE_NIGHT_YES -> selectUI(findViewById(R.id.theme_dark_check))
            else -> selectUI(findViewById(R.id.theme_system_check))
        }
        selectFlag = if (nightMode == AppCompatDelegate.MODE_NIGHT_NO || nightMode == AppCompatDelegate.MODE_NIGHT_YES) nightMode else -1
        findViewById<HomeTitleLayout>(R.id.title_layout).goBackCallBack {finish()}
        findViewById<HomeTitleLayout>(R.id.title_layout).onRightTextViewClickCallBack {
            // Picking the mode now in force does nothing, so the mode and prefs are
            // not re-saved.
            if (AppCompatDelegate.getDefaultNightMode() == selectFlag) return@onRightTextViewClickCallBack
            // Any selectFlag other than NO or YES, including -1, applies and stores
            // MODE_NIGHT_FOLLOW_SYSTEM.
            when(selectFlag){
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    AppPrefs.setChooseThemeType(AppCompatDelegate.MODE_NIGHT_NO)
                }
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    AppPrefs.setChooseThemeType(AppCompatDelegate.MODE_NIGHT_YES)
                }
                else -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    AppPrefs.setChooseThemeType(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
        findViewById<TextView>(R.id.theme_light).setOnClickListener {
            selectFlag = AppCompatDelegate.MODE_NIGHT_NO
            selectUI(findViewById(R.id.theme_light_check))
        }
        findViewById<TextView>(R.id.theme_dark).setOnClickListener {
            selectFlag = AppCompatDelegate.MODE_NIGHT_YES
            selectUI(findViewById(R.id.theme_dark_check))
        }

        findViewById<TextView>(R.id.theme_system).setOnClickListener {
            selectFlag = -1
            selectUI(findViewById(R.id.theme_system_check))
        }
    }
    /**
     * Hides all three check marks, then shows only the given one, so exactly one row is marked.
     * The trailing performClick fires the apply callback, so a row tap takes effect with no
     * separate confirm. The row listeners set selectFlag before calling here, so the callback sees
     * the new choice.
     */
    fun selectUI(imageView: ImageView){
        findViewById<ImageView>(R.id.theme_light_check).visibility = View.GONE
        findViewById<ImageView>(R.id.theme_dark_check).visibility = View.GONE
        findViewById<ImageView>(R.id.theme_system_check).visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // rightTextView is nullable; when it is null, nothing is applied.
        findViewById<HomeTitleLayout>(R.id.title_layout).rightTextView?.performClick()
    }
}
