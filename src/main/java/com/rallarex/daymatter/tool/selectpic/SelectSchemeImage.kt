/*
 * Lets the user add images from the gallery or the camera through PictureDialog and sends each
 * chosen image on for upload. show caps the selection count and opens the dialog; the callbacks
 * wired in init lead to choosePic or takePic. Only the gallery path asks for storage permission
 * first, then both open PictureSelector. Each result's realPath goes to uploadImage, which
 * converts the file to JPEG under a fresh random name, reports the name and size to the Listener
 * and passes the file to AddJobManager. A LoadingDialog covers the processing and is dismissed
 * when it ends or on cancel.
 */
package com.rallarex.daymatter.tool.selectpic

import android.app.Activity
import app.util.UserPreferences
import app.util.UuidUtil
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.basecomponent.view.LoadingDialog
import com.rallarex.daymatter.job.AddJobManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File

class SelectSchemeImage(private val mAct: Activity) {
    private val loadingDialog: LoadingDialog = LoadingDialog(mAct)
    /**
     * Maximum number of gallery picks. It is 9 until show sets it, and show caps it at 10.
     */
    private var selectNum = 9
    private var pictureDialog: PictureDialog? = PictureDialog(mAct)

    /**
     * This block runs before listener and pictureSelector below are initialised. That is fine
     * because the lambdas read them only when the dialog is tapped.
     */
    init {
        pictureDialog!!.takePhotoCallBack = { takePic() }
        pictureDialog?.selectPicture = {
            choosePic(
                mAct
            )
        }
    }

    private var listener: Listener? = null
    private val pictureSelector = PictureSelector.create(mAct)

    /**
     * 选择图片
     */
    private fun choosePic(activity: Activity) {
        XXPermissions.with(activity).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    // 进入相册
                    pictureSelector.openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageEngine.getInstance()) // 外部传入图片加载引擎
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setMaxSelectNum(selectNum)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                loadingDialog.show()
                                // Images are converted and uploaded one after another on a new
                                // thread, away from the thread that delivers the result. The
                                // loading dialog is dismissed after the last one.
                                Thread {
                                    for (i in result.indices) {
                                        loadingDialog.show()
                                        val realPath = result[i].realPath
                                        uploadImage(realPath)
                                    }
                                    loadingDialog.dismiss()
                                }.start()
                            }

                            override fun onCancel() {
                                loadingDialog.dismiss()
                            }
                        })
                }

                override fun onDenied(permissions: List<String>?, doNotAskAgain: Boolean) {
                    ToastManager.longshow(mAct!!, "请到应用管理打开读写本地文件权限")
                }
            })
    }

    /**
     * 拍照
     */
    private fun takePic() {
        loadingDialog.show()
        pictureSelector.openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first entry of the camera result is read.
                    val realPath = result[0].realPath
                    uploadImage(realPath)
                    loadingDialog.dismiss()
                }

                override fun onCancel() {
                    loadingDialog.dismiss()
                }
            })
    }

    /**
     * 上传作品图片
     */
    private fun uploadImage(imgPath: String) {
        // A UUID "abc" gives "abc.jpg" when the address is in China and "abc_abroad.jpg"
        // otherwise; the second case draws a new UUID.
        var picName = "${UuidUtil.randomUuid()}.jpg"
        if (!UserPreferences.isAddressChina()) {
            picName = "${UuidUtil.randomUuid()}_abroad.jpg"
        }
        // When convertToJpg returns null, the original path is used, but it is still reported and
        // uploaded under the .jpg name.
        var uploadPath = imgPath
        val jpgFile = ImageFileSaver.convertToJpg(File(imgPath), picName)
        if (jpgFile != null) {
            uploadPath = jpgFile.absolutePath
        }
        // The listener is told before the upload is handed off. The size is the file's byte length
        // as decimal text, and 0 if the file does not exist.
        listener?.onFile(picName, File(uploadPath).length().toString())
        AddJobManager.getInstance().uploadImage(picName, uploadPath)
    }

    fun show(num: Int) {
        // For example, show(12) stores 10 and show(3) keeps 3; zero or negative values pass
        // through unchanged.
        selectNum = num
        if (num > 10) {
            selectNum = 10
        }
        pictureDialog?.show()
    }

    fun dismiss() {
        if (null != pictureDialog) {
            pictureDialog!!.dismiss()
        }
    }


    /**
     * Receives, for each image, the generated file name in imageUrl and its byte size as text.
     */
    interface Listener {

        fun onFile(imageUrl: String?, picSize: String)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
