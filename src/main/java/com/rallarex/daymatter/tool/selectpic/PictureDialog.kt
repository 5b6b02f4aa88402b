/*
 * Shows a dialog anchored to the bottom of the screen with two choices: pick a picture or take a
 * photo. Each choice runs a callback that the owner assigns before showing the dialog. onCreate
 * first sets the layout, then sizes the window, then wires the two click handlers; each handler
 * runs its callback if one is set and then closes the dialog.
 */
package com.rallarex.daymatter.tool.selectpic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.rallarex.daymatter.R

class PictureDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    var selectPicture: (() -> Unit)? = null
    var takePhotoCallBack: (() -> Unit)? = null

    private fun initView() {
        findViewById<View>(R.id.view_picture).setOnClickListener {
            selectPicture?.invoke()
            // The dialog closes only after the callback returns, so the callback starts its own
            // flow while the dialog is still showing.
            dismiss()
        }

        findViewById<View>(R.id.view_take_photo).setOnClickListener {
            takePhotoCallBack?.invoke()
            dismiss()
        }
    }

    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            // A transparent background replaces the default dialog window background, so the
            // layout draws its own look edge to edge.
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(colorDrawable)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The window attributes are assigned back so the changed full width and wrap-content
            // height take effect on the window.
            window.attributes = layoutParams
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_picture)
        initWindow()
        initView()
    }
}
