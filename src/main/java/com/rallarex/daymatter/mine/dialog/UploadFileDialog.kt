/*
 * Bottom sheet offering two choices by reusing the photo layout, with its camera and album rows
 * relabeled in code. Tapping either row runs its callback but does not dismiss, so the caller must
 * close the dialog. The cancel view dismisses, as does a touch outside.
 */
package com.rallarex.daymatter.mine.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.rallarex.daymatter.R

/**
 * No style is passed, so the default dialog theme applies, unlike the dialogs that pass
 * R.style.dialog_style.
 */
class UploadFileDialog(mContext: Context) : Dialog(mContext) {
    //选择照片
    var choosePhotoCallBack: (() -> Unit)? = null

    //选择文件
    var chooseFileCallBack: (() -> Unit)? = null

    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(0))
            //获取属性和属性值，进行修改
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_photo)
        initWindow()
        // Lets a tap outside the sheet close it, alongside the cancel view.
        setCanceledOnTouchOutside(true)
        // These texts override whatever the layout defines for the two rows.
        findViewById<TextView>(R.id.tv_camera).text = "选择照片"
        findViewById<TextView>(R.id.tv_album).text = "选择文件"
        findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            choosePhotoCallBack?.invoke()
        }
        findViewById<TextView>(R.id.tv_album).setOnClickListener {
            chooseFileCallBack?.invoke()
        }
        findViewById<View>(R.id.view_cancel).setOnClickListener {
            dismiss()
        }
    }

}
