/*
 * Shows a bottom popup that previews a captured image of another view and lets the user share it
 * through WeChatShare or save it with ImageSaver. Setup goes through the two-argument constructor,
 * which stores the context and wires the buttons. setPosterView then captures the poster view into
 * shareBitmap and loads it, with rounded corners, into the preview. show dims the host window and
 * anchors the popup at its bottom. The share and save handlers read shareBitmap and dismiss reads
 * window, and both are lateinit, so setPosterView must have produced a bitmap and show must have
 * run before those are used.
 */
package com.rallarex.daymatter.days

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.util.ImageSaver
import app.util.WeChatShare
import com.bumptech.glide.Glide
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.tool.function.getDp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.ByteArrayOutputStream

class ShareDetailDialog(contentView: View?, width: Int, height: Int) :
    PopupWindow(contentView, width, height) {

    lateinit var mContext: Context
    private lateinit var sharePicView: ImageView
    private lateinit var shareBitmap: Bitmap
    private lateinit var window: Window
    private var callback: OnShareCallback? = null

    /**
     * Only this constructor sets mContext and calls initView; the primary constructor alone leaves
     * the buttons unwired.
     */
    constructor(view: View?, activity: Context) : this(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        this.mContext = activity
        initView()
    }

    private fun getViewBitmap(v: View): Bitmap? {
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        // The cache background is set to 0 for the capture, and a cache built with a non-zero
        // color is destroyed first so it gets rebuilt; the original flag and color are restored
        // after the copy is made.
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        // If the view cannot produce a drawing cache, null is returned and setPosterView leaves
        // shareBitmap and the preview unchanged.
        val cacheBitmap = v.drawingCache ?: return null
        // Skip the top 60 pixels of the captured view
        val bitmap = Bitmap.createBitmap(cacheBitmap, 0, 60, cacheBitmap.width, cacheBitmap.height - 60)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    private fun initView() {
        this.animationStyle = com.google.android.material.R.style.Animation_Design_BottomSheetDialog
        this.setBackgroundDrawable(ColorDrawable())
        // Touches outside the popup dismiss it, and the overridden dismiss then also restores the
        // window alpha.
        this.isOutsideTouchable = true
        this.isFocusable = true

        contentView.findViewById<View>(R.id.share_zone).setOnClickListener {
            this.dismiss()
        }

        sharePicView = contentView.findViewById(R.id.share_pic)

        contentView.findViewById<TextView>(R.id.share_friend).setOnClickListener {
            WeChatShare.shareImage(mContext, true, sampleImage(shareBitmap))
            this.dismiss()
        }
        contentView.findViewById<TextView>(R.id.share_wx).setOnClickListener {
            WeChatShare.shareImage(mContext, false, sampleImage(shareBitmap))
            this.dismiss()
        }
        contentView.findViewById<TextView>(R.id.save_local).setOnClickListener {
            ToastManager.shortShow(mContext, if (saveBitmap(shareBitmap)) "保存成功！" else "保存失败")
            this.dismiss()
        }
    }

    /**
     * Re-encodes the bitmap as full-quality JPEG, then decodes it at half width and half height in
     * RGB_565; a 1080x1860 capture becomes 540x930 at two bytes per pixel.
     */
    private fun sampleImage(mBitmap: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inSampleSize = 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    private fun setBackgroundShadow(window: Window, bgAlpha: Float) {
        val layoutParams = window.attributes
        layoutParams.alpha = bgAlpha
        window.attributes = layoutParams
    }

    override fun dismiss() {
        super.dismiss()
        // Undoes the 0.4 alpha that show applied to the same window.
        setBackgroundShadow(window, 1.0f)
    }

    fun setPosterView(contentView: View): ShareDetailDialog {
        val bitmap = getViewBitmap(contentView)
        if (bitmap != null) {
            shareBitmap = bitmap
            Glide.with(mContext)
                .load(bitmap)
                .transform(RoundedCorners(getDp(8)))
                .into(sharePicView)
        }
        return this
    }

    fun show(window: Window) {
        this.window = window
        setBackgroundShadow(window, 0.4f)
        this.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun saveBitmap(bitmap: Bitmap): Boolean {
            return ImageSaver.saveBitmapLegacy(mContext, bitmap)
    }

    fun setOnShareCallback(callback: OnShareCallback?) {
        this.callback = callback
    }

    interface OnShareCallback {
        fun onShare()
    }
}
