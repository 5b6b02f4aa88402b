/*
 * Bottom-anchored, full-width dialog showing a title, a money label and a buy label with two
 * action buttons. The three texts are plain properties read once in initView during onCreate, so
 * they must be set before the dialog is first shown, and later changes are not applied. Either
 * button runs its optional callback and then dismisses.
 */
package com.rallarex.daymatter.mine.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.rallarex.daymatter.R

class CouponHintDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    /**
     * These defaults show whenever a caller leaves the texts unchanged before showing.
     */
    var title = "是否要删除该日子？"
    var couponMoneyText = "优惠卷"
    var goBuyText = "确定删除"
    /**
     * Both callbacks are nullable, and an unset one leaves its button as a plain dismiss.
     */
    var onGoBuyCallBack: (() -> Unit?)? = null
    var onGetCouponCallBack: (() -> Unit?)? = null
    private fun initView() {

        findViewById<TextView>(R.id.dialog_coupon_hint_title).text = title
        findViewById<TextView>(R.id.dialog_coupon_money).text = couponMoneyText
        findViewById<TextView>(R.id.dialog_coupon_go_buy).text = goBuyText
        findViewById<TextView>(R.id.dialog_coupon_go_buy).setOnClickListener {
            onGoBuyCallBack?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.dialog_coupon_get_coupon).setOnClickListener {
            onGetCouponCallBack?.invoke()
            dismiss()
        }
    }

    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(0))
            //获取属性和属性值，进行修改
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // WRAP_CONTENT keeps the sheet only as tall as its content at the bottom edge.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coupon_hint)
        initWindow()
        initView()


    }


}
