/*
 * Shows a centered notice that cannot be cancelled, turning two 《…》 spans in its text into links
 * that open the agreement and privacy URLs from BaseConstant. hostActivity supplies the activity
 * and listener; onCreate then picks the layout, sizes the window, builds the links and wires the
 * buttons. Quit finishes the host activity; agree records consent, dismisses and calls the
 * listener.
 */
package com.rallarex.basecomponent.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import startup.StartupManager
import app.util.UserPreferences
import com.rallarex.basecomponent.BaseConstant
import com.rallarex.basecomponent.R
import com.rallarex.basecomponent.tool.LoginJumpActivityTool

/**
 * App使用说明提醒弹窗
 */
class AppUsedDialog @JvmOverloads constructor(private val mContext: Context) : Dialog(mContext, R.style.LoadingDialog) {

    private var hostActivity: Activity? = null
    private var clickListener: OnChooseClickListener? = null
    private val screenPoint = Point()

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initContent() {
        val textStr: String = findViewById<TextView>(R.id.dialog_appused_content).text.toString()
        val spannableStringBuilder = SpannableStringBuilder(textStr)
        val mUserAgreement: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FC3E35")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

            override fun onClick(widget: View) {
                LoginJumpActivityTool.startWebViewActivity(mContext, "用户协议",  BaseConstant.USER_AGREEMENT)
            }
        }
        val mPrivacyStatement: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FC3E35")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }

            override fun onClick(widget: View) {
                LoginJumpActivityTool.startWebViewActivity(mContext,"隐私条款",  BaseConstant.PRIVACY_STATEMENT)
            }
        }
        // The first 《…》 pair gets the agreement link, and the end index adds 1 so the closing 》 is
        // inside the span; for 请阅读《A》和《B》 this covers indices 3 to 6 exclusive.
        spannableStringBuilder.setSpan(
            mUserAgreement,
            textStr.indexOf("《", 0),
            textStr.indexOf("》", 0) + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The last pair gets the privacy link, 7 to 10 in that text; with one pair both spans
        // coincide.
        spannableStringBuilder.setSpan(
            mPrivacyStatement,
            textStr.lastIndexOf("《"),
            textStr.lastIndexOf("》") + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //去掉高亮色
        findViewById<TextView>(R.id.dialog_appused_content).highlightColor =
            ContextCompat.getColor(mContext, android.R.color.transparent)
        findViewById<TextView>(R.id.dialog_appused_content).text = spannableStringBuilder
        // Without LinkMovementMethod the spans render but taps never reach onClick.
        findViewById<TextView>(R.id.dialog_appused_content).setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun initWindow() {
        val window = window ?: return
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val defaultDisplay = window.windowManager.defaultDisplay
        val params = window.attributes
        defaultDisplay.getSize(screenPoint)
        // Leaves 40dp of total margin: at density 2 on a 1080px-wide display the width is 1080 -
        // 80 = 1000px.
        params.width = screenPoint.x - dip2px(40f)
        window.attributes = params
    }

    /**
     * Call before the buttons are tapped, as both handlers read these fields then; returns this
     * for chaining.
     */
    fun hostActivity(
        activity: Activity, listener: OnChooseClickListener?
    ): AppUsedDialog {
        this.hostActivity = activity
        this.clickListener = listener
        return this
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout id set in BaseConstant overrides the default, so it must contain the same view
        // ids looked up below.
        BaseConstant.APP_USER_DIALOG_ID?.let {
            setContentView(it)
        } ?: setContentView(R.layout.dialog_appuse)
        initWindow()
        initContent()
        findViewById<View>(R.id.dialog_appused_quit).setOnClickListener { hostActivity?.finish() }
        findViewById<View>(R.id.dialog_appused_agree).setOnClickListener {
            // Without a listener the tap is ignored and the dialog stays open, since it cannot be
            // cancelled.
            if (null == clickListener) return@setOnClickListener
            // Preference and StartupManager are updated before dismiss and the callback, so
            // onAgree runs after consent is recorded.
            UserPreferences.setUsedDialogShown(true)
            StartupManager.getInstance().onPrivacyAgreed()
            dismiss()
            clickListener!!.onAgree()
        }
    }

    interface OnChooseClickListener {
        fun onAgree()
    }

    /**
     * Adds 0.5 before truncating so positive values round to nearest: 15dp at density 1.5 is 22.5,
     * giving 23.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
