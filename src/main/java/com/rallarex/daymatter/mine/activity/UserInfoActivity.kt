/*
 * Shows and edits the signed-in user's profile, reading avatar, nickname, mobile, WeChat binding
 * and VIP end date from UserPreferences. Edits go to the presenter, whose IView callbacks refresh
 * a view or close the screen. Back and the title arrow both run updateName, so the screen closes
 * only once the nickname result returns, or at once on an empty name. WeChat binding sends an auth
 * request on click and completes in onResume from the stored login code.
 */
package com.rallarex.daymatter.mine.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.AppPrefs
import app.AppUtils
import app.picker.PhotoPickerDialog
import app.util.UserPreferences
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.daymatter.R
import com.rallarex.daymatter.mine.contract.UserInfoContract
import com.rallarex.daymatter.mine.presenter.UserInfoPresenter
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class UserInfoActivity : RxBaseActivity<UserInfoPresenter>(),
    UserInfoContract.IView {
    private var photoDialog: PhotoPickerDialog? = null
    private var api: IWXAPI? = null
    /**
     * Set when an auth request is sent so the next onResume looks for a login code; cleared there.
     */
    var isClickWX = false
    /**
     * An empty name shows a toast saying the username cannot be empty and closes without saving.
     * Otherwise the name is sent even if unchanged, and changeNickNameSuccess or failtue closes
     * the screen.
     */
    private fun updateName(){
        val nameStr = findViewById<EditText>(R.id.userinfo_txt_nickname).text
        if (nameStr.isEmpty()){
            Toast.makeText(this, "用户名不能为空，请重新设置", Toast.LENGTH_LONG).show()
            finish()
        }else{
            mPresenter?.changeNickName(findViewById<EditText>(R.id.userinfo_txt_nickname).text.toString())
        }
    }
    override fun initParams() {
        findViewById<HomeTitleLayout>(R.id.title_layout).goBackCallBack { updateName() }
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        api?.registerApp("WX_APP_ID_PLACEHOLDER")
        Glide.with(this).load(UserPreferences.getHeadImgUrl()).into(findViewById(R.id.userinfo_img_head))
        findViewById<EditText>(R.id.userinfo_txt_nickname).setText(UserPreferences.getNickname())
        val mobileStr = UserPreferences.getMobile()
        // Numbers shorter than 11 characters, including an empty one, are shown as stored; longer
        // ones go through AppUtils.maskPhone.
        if (mobileStr.length < 11){
            findViewById<TextView>(R.id.userinfo_txt_mobilenum).text = mobileStr
        }else{
            findViewById<TextView>(R.id.userinfo_txt_mobilenum).text = AppUtils.maskPhone(mobileStr)
        }
        // Only 0 counts as unbound; any other stored value shows the bound label.
        if (UserPreferences.getBindWx()==0){
            findViewById<TextView>(R.id.userinfo_txt_isbindwx).text = "绑定"
        }else{
            findViewById<TextView>(R.id.userinfo_txt_isbindwx).text = "已绑定"
        }
        // Only the date part (the first 10 characters) of the stored VIP end date is shown.
        findViewById<TextView>(R.id.userinfo_txt_uid).text = UserPreferences.getVipEndDate().take(10)
        //初始化图片选择器
        photoDialog = PhotoPickerDialog(this, this)
        photoDialog!!.setUploadListener(object : PhotoPickerDialog.PickerResultListener {
            override fun onFile(mPhoto: MutableList<String>) {
                // Runs on the UI thread. Only the first path is used, matching the limit of one,
                // and it is stored locally before the upload request.
                runOnUiThread {
                    UserPreferences.setHeadImgUrl(mPhoto[0])
                    mPresenter?.changeHead(mPhoto[0])
                }
            }
        })
        findViewById<ShapeableImageView>(R.id.userinfo_img_head).setOnClickListener{
            photoDialog?.show()
            // The limit of one is set after show is called; setSelectionLimit also clears the last upload.
            photoDialog?.setSelectionLimit(1)
        }
        findViewById<TextView>(R.id.userinfo_group_mobilenum).setOnClickListener{
            startActivity(Intent(this,ChangePhoneActivity::class.java))
        }
        findViewById<TextView>(R.id.userinfo_group_wx).setOnClickListener{
            // The request is sent only while unbound; its result is read back in onResume through
            // UserPreferences.
            if (UserPreferences.getBindWx()==0){
                isClickWX = true
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "test_login"
                api?.sendReq(req)
            }
        }
        findViewById<TextView>(R.id.userinfo_txt_cancellation).setOnClickListener{
            startActivity(Intent(this,CancellationActivity::class.java))
        }
        findViewById<TextView>(R.id.userinfo_txt_logout).setOnClickListener{
            // restartToLogin is called as soon as logout returns; nothing here waits on a
            // presenter callback.
            mPresenter!!.logout()
            AppPrefs.restartToLogin(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val mobileStr = UserPreferences.getMobile()
        if (mobileStr.length < 11){
            findViewById<TextView>(R.id.userinfo_txt_mobilenum).text = mobileStr
        }else{
            findViewById<TextView>(R.id.userinfo_txt_mobilenum).text = AppUtils.maskPhone(mobileStr)
        }
        if (isClickWX){
            // Cleared before reading the code so later resumes do not bind again; an empty code
            // skips the bind call.
            isClickWX = false
            val codeStr = UserPreferences.getWxLoginCode()
            if (""!=codeStr){
                mPresenter!!.bindWX(codeStr)
            }
        }
    }

    /**
     * This and failtue both finish the screen, ending the exit that updateName starts.
     */
    override fun changeNickNameSuccess() {
        finish()
    }

    override fun failtue() {
        finish()
    }

    override fun changeHeadSuccess(imgUrl: String) {
        Glide.with(this).load(imgUrl).into(findViewById(R.id.userinfo_img_head))
    }

    /**
     * Storing 1 makes later getBindWx()==0 checks false, so the WeChat row stops sending requests.
     */
    override fun bindWXSuccess() {
        UserPreferences.setBindWx(1)
        findViewById<TextView>(R.id.userinfo_txt_isbindwx).text = "已绑定"
    }

    /**
     * super is not called, so back closes the screen only through updateName's outcomes.
     */
    override fun onBackPressed() {
        updateName()
    }

    override fun setContentViewId(): Int = R.layout.activity_userinfo
}
