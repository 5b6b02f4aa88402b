/*
 * Lets a user claim a cash-off coupon by entering an account and uploading a proof image. The
 * BuyVipBean passed to start decides whether the already-claimed view or the claim form shows, and
 * it supplies the amount and one row per rule. selectPic runs, in order: permissions, single-image
 * picking, downscaled decoding, JPG saving and upload. Only a successful upload sets localUrlName.
 * setSendClickable enables the title's right text once both an account and localUrlName exist, and
 * tapping it hands the uploaded path to the presenter.
 */
package com.rallarex.daymatter.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.UuidUtil
import app.util.DebugLog
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.bean.BuyVipBean
import com.rallarex.daymatter.mine.presenter.GetCouponsPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.rallarex.daymatter.tool.function.getScreenHeightPx
import com.rallarex.daymatter.tool.function.getScreenWidthPx
import com.rallarex.daymatter.tool.selectpic.GlideImageEngine
import com.rallarex.daymatter.tool.selectpic.ImageFileSaver
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rallarex.basecomponent.tool.ToastManager
import contract.GetCouponsView
import com.hjq.permissions.XXPermissions
import upload.UploadManager

class GetCouponsActivity : RxBaseActivity<GetCouponsPresenter>(), GetCouponsView {
    /**
     * Upload name of the last image the server accepted. It is null until the first successful
     * upload, and a later failed upload leaves the previous name in place.
     */
    var localUrlName: String? = null
    companion object {
        private const val KEY_VIP_BEAN = "key_vip_bean"
        /**
         * A null bean is allowed; initParams then skips all coupon-specific setup and the layout
         * defaults stay visible.
         */
        @JvmStatic fun start(context: Context, vipBean: BuyVipBean?) {
            val intent = Intent(context, GetCouponsActivity::class.java)
            intent.putExtra(KEY_VIP_BEAN, vipBean)
            context.startActivity(intent)
        }
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_get_coupons
    }

    fun setSendClickable() {
        // Any non-empty text counts, even only spaces. Both checks must pass for the right text to
        // turn primary and clickable; otherwise it is greyed and ignores taps.
        val hasEnterAccount = findViewById<EditText>(R.id.et_enter_account).text.toString() != ""
        val isChoseImage = localUrlName != null
        findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.setTextColor(getColor(if (hasEnterAccount && isChoseImage) R.color.primary else R.color.text_secondary))
        findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.isClickable = hasEnterAccount && isChoseImage
    }

    @SuppressLint("SetTextI18n")
    override fun initParams() {
        intent.getParcelableExtra<BuyVipBean>(KEY_VIP_BEAN)?.let {
            // is_coupon equal to 1 means already claimed: the claimed group shows, and the form
            // and its send action are hidden.
            val isGot = it.`is_coupon` == 1
            findViewById<Group>(R.id.group_already_get).visibility = if (isGot) View.VISIBLE else View.GONE
            findViewById<Group>(R.id.group).visibility = if (isGot) View.GONE else View.VISIBLE
            findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.visibility = if (isGot) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_state).text = if (isGot) "已领取" else "未领取"
            findViewById<TextView>(R.id.tv_state).setTextColor(getColor(if (isGot) R.color.primary else R.color.text_secondary))
            findViewById<HomeTitleLayout>(R.id.home_title).setTitle("领取${it.coupon_money}元立减券")
            findViewById<TextView>(R.id.tv_coupons).text = "${it.coupon_money}元立减券"
            findViewById<TextView>(R.id.tv_already_get_coupons).text = "您已领取${it.coupon_money}元立减券，\n购买终身版和终身版PLUS将享受${it.coupon_money}元立减优惠！"
            // Each rule gets its own inflated row, appended to ll_rules in list order. A null list
            // adds none.
            it.coupon_rules?.forEach {rule ->
                val ruleView = LayoutInflater.from(this).inflate(R.layout.rule_text_layout, null)
                ruleView.findViewById<TextView>(R.id.tv_rules).text = rule
                findViewById<LinearLayout>(R.id.ll_rules).addView(ruleView)
            }
        }
        findViewById<EditText>(R.id.et_enter_account).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Re-checked after every edit, so clearing the field disables sending again.
            override fun afterTextChanged(s: Editable?) {
                setSendClickable()
            }
        })
        findViewById<HomeTitleLayout>(R.id.home_title).goBackCallBack {
            finish()
        }
        findViewById<ConstraintLayout>(R.id.cl_upload_image).setOnClickListener {
            selectPic()
        }
        findViewById<HomeTitleLayout>(R.id.home_title).onRightTextViewClickCallBack {
            // Does nothing until an upload has succeeded. The path uses the same
            // daysmatter/upload/ prefix as the upload key, so it points at the stored file.
            localUrlName?.let { it ->
                mPresenter.getDaysMatterCoupon("https://bucket.example/daysmatter/upload/" + it)
            }
        }
    }

    fun selectPic() {
        val activity = this
        // Storage permissions are requested first. The gallery then opens in single-selection mode
        // from the request's callback.
        XXPermissions.with(this).permission(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request { _, _ ->
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Single-selection mode, so the first entry is the chosen image.
                        val realPath = result[0].realPath
                        // 压缩图片
                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight, without allocating pixels. RGB_565 later drops alpha, using
                        // half the memory of ARGB_8888.
                        options.inJustDecodeBounds = true
                        options.inPreferredConfig = Bitmap.Config.RGB_565
                        options.inSampleSize = 1
                        BitmapFactory.decodeFile(realPath, options)
                        // Targets are a quarter of the screen, for example 270 by 585 on a 1080 by
                        // 2340 screen. The loop stops once either dimension is at or below its
                        // target.
                        val requestWidth = activity.getScreenWidthPx() / 4
                        val requestHeight = activity.getScreenHeightPx() / 4
                        //根据requestWidth和requestHeight计算inSampleSize可用来压缩图片大小
                        while (options.outWidth > requestWidth && options.outHeight > requestHeight) {
                            options.inSampleSize += 1
                            BitmapFactory.decodeFile(realPath, options)
                        }
                        //不要忘记在解码bitmap时设置options.inJustDecodeBounds=false;
                        options.inJustDecodeBounds = false
                        // Full decode with the sample size the loop reached. This bitmap is both
                        // saved for upload and shown as the preview.
                        val bitmap = BitmapFactory.decodeFile(realPath, options)
                        // A fresh UUID name keeps each upload under its own key. It counts as an
                        // image chosen for setSendClickable once the server has the upload.
                        val urlName = UuidUtil.randomUuid() + ".jpg"
                        // If saving fails, a toast is shown and onResult returns without
                        // uploading.
                        val file = ImageFileSaver.saveBitmapAsJpg(bitmap, urlName)
                            ?: return ToastManager.shortShow(activity, "上传失败")
                        UploadManager.getInstance().upload("daysmatter/upload/"+urlName, file.absolutePath, 0, object : UploadManager.UploadListener {
                            override fun onProgress(progress: Int) {
                                // Progress is only logged; the screen shows none.
                                DebugLog.logWithCaller("上传图片进度：$progress")
                            }
                            override fun onFile(fileType: Int, fileName: String?, fileUrl: String?, size: Long?) {
                                // The preview and send state are touched only on success, and
                                // posted to the UI thread because views may not be changed from
                                // the upload callback's thread.
                                activity.runOnUiThread {
                                    localUrlName = urlName
                                    findViewById<ImageFilterView>(R.id.iv_image).setImageBitmap(bitmap)
                                    setSendClickable()
                                }
                            }
                            override fun onFail() {
                                // On failure only a toast appears; the preview, localUrlName and
                                // send state stay as they were.
                                activity.runOnUiThread { ToastManager.shortShow(activity, "上传失败") }
                            }
                        })
                    }
                    // Cancelling the picker changes nothing.
                    override fun onCancel() {}
                })
        }
    }
}
