/*
 * Runs one login-style screen in one of five modes, chosen by the intent extra
 * "intent_login_show_type": verification-code login, password login, phone binding after WeChat,
 * password reset, and phone change. initParams reads the mode, shows or hides the
 * subclass-supplied views and sets their texts, picks the SMS type code for code requests, and
 * wires all click listeners. The login button then calls the presenter method that matches the
 * same mode. The presenter answers through the LoginView success callbacks, which start the resend
 * countdown, open another page, or store the new mobile number. phoneNum, phoneArea, password and
 * mVerifyCode hold the submitted values until those callbacks use them.
 */
package com.rallarex.basecomponent.login.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.util.UserPreferences
import com.rallarex.basecomponent.R
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.login.SelectPhonePrefixDialog
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.LoginPresenter
import com.rallarex.basecomponent.tool.AssetsTool
import com.rallarex.basecomponent.tool.LoginJumpActivityTool
import com.rallarex.basecomponent.tool.ToastManager
import contract.LoginView

/**
 * Subclasses supply every view, layout and target page through the abstract methods below.
 * initParams calls these methods directly, so the views they return must already exist when
 * initParams runs.
 */
abstract class BaseLoginActivity<T : LoginPresenter> : RxBaseActivity<T>() ,
    LoginView {

    /**
     * Country calling code without the plus sign, for example "+44" from the dialog becomes "44".
     * It is sent with every presenter request.
     */
    var phoneArea = "86"

    private var prefixDialog: SelectPhonePrefixDialog? = null

    /**
     * Assigned when the send-code button, the forget-password button or a submit is tapped.
     * Success callbacks reuse it, so they act on the number that was submitted.
     */
    private var phoneNum: String? = null
    private var mVerifyCode: String? = null
    private var password: String? = null
    private var wxInfo: String? = null
    private var countDown: CountDownTimer? = null
    /**
     * Mode from 1 to 5. Any other value leaves the layout as designed, and the login button then
     * does nothing.
     */
    private var showType = 0
    /**
     * Type code sent with verification requests. It stays empty in mode 2, where the send button
     * is hidden.
     */
    private var sendVerifyType = ""

    /**
     * The countdown lasts 60 seconds and ticks once per second.
     */
    private val totalTime = 60*1000
    private val countTime = 1 * 1000

    override fun initParams() {
        showType = intent.getIntExtra("intent_login_show_type", 1)
        wxInfo = intent.getStringExtra("wxinfo")
        // The prefix dialog is built once from the full country-code list and reused on every tap.
        val codes = AssetsTool.getCountryCodeData(this).toMutableList()
        prefixDialog = SelectPhonePrefixDialog(this, codes, countryCodeDialogLayout(), countryCodeItemLayout())
        when (showType) {
            1 -> {
                topLayoutTitleView().text = "验证码登录"
                sendVerifyType = "5"
                loginVerifyNoticeView().visibility = View.VISIBLE
                enterPasswordView().visibility = View.GONE
                // The countdown is created only in modes that keep the send button. In mode 2
                // countDown stays null, so sendVerifyCodeSuccess does nothing.
                initCountDown()
            }
            2 -> {
                topLayoutTitleView().text = "密码登录"
                loginVerifyCodeSendView().visibility = View.GONE
                enterVerifyCodeView().visibility = View.GONE
                forgetPwdView().visibility = View.VISIBLE
            }
            3 -> {
                topLayoutTitleView().text = "绑定手机号"
                sendVerifyType = "1"
                enterPasswordView().visibility = View.GONE
                loginView().text = "绑定手机号"
                initCountDown()
            }
            4 -> {
                topLayoutTitleView().text = "重置密码"
                sendVerifyType = "3"
                loginView().text = "提交"
                enterPasswordView().hint = "输入新密码"
                initCountDown()
            }
            5 -> {
                topLayoutTitleView().text = "更换手机号"
                topLayoutTitleView().setCompoundDrawables(null, null, null, null)
                sendVerifyType = "2"
                enterPasswordView().visibility = View.GONE
                loginView().text = "确定"
                initCountDown()
            }
        }

        this.enterPasswordView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // When the field is cleared, the eye toggle is hidden and deselected and the input
            // type returns to masked. Text typed next therefore starts hidden, whatever the toggle
            // showed before.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    this@BaseLoginActivity.showingPwdView().visibility = View.VISIBLE
                } else {
                    this@BaseLoginActivity.showingPwdView().visibility = View.GONE
                    this@BaseLoginActivity.showingPwdView().isSelected = false
                    this@BaseLoginActivity.enterPasswordView().inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
            }
        })
        phonePrefixView().setOnClickListener {
            prefixDialog?.show()
            // The callback is registered again on each tap, after show, and the latest
            // registration wins.
            prefixDialog?.setOnPrefixCallback(object : SelectPhonePrefixDialog.OnPrefixCallback {
                override fun onPrefixCallback(prefix: String) {
                    this@BaseLoginActivity.phonePrefixView().text = prefix
                    phoneArea = prefix.replace("+", "")
                }

            })
        }
        showingPwdView().setOnClickListener {
            // The selected state of the toggle is the single source for whether the password is
            // visible.
            showingPwdView().isSelected = !showingPwdView().isSelected
            if (showingPwdView().isSelected) {
                //显示
                enterPasswordView().inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                //隐藏
                enterPasswordView().inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // Moves the cursor back to the end of the text after the input type switch.
            enterPasswordView().setSelection(enterPasswordView().text.length)
        }
        forgetPwdView().setOnClickListener {
            // Trimming with it <= ' ' removes spaces and control characters at both ends.
            phoneNum = enterPhoneView().text.toString().trim { it <= ' ' }
            LoginJumpActivityTool.startResetPwdActivity(this, loginPageClass())
        }
        loginVerifyCodeSendView().setOnClickListener {
            phoneNum = enterPhoneView().text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(phoneNum)) {
                // Sends the code request with the mode's type code. The countdown starts only when
                // the presenter reports success.
                mPresenter?.sendVerifyCode(phoneNum!!, phoneArea, sendVerifyType)
            } else {
                ToastManager.shortShow(this, getString(R.string.enter_phone))
            }
        }
        loginView().setOnClickListener {
            if (showType == 1) {
                verifyCodeLogin()
            } else if (showType == 2) {
                accountLogin()
            } else if (showType == 3) {
                // Modes 3 and 5 submit the phoneNum stored by the last send-code tap, not the
                // current field text. They pass the verification code unchecked, even if it is
                // empty.
                val verifyCode = enterVerifyCodeView().text.toString()
                mPresenter?.loginByWeChatAddMobile(phoneNum, phoneArea, verifyCode, wxInfo)
            } else if (showType == 4) {
                setNewPwd()
            } else if(showType == 5) {
                val newPhoneNumVerifyCode = enterVerifyCodeView().text.toString()
                mPresenter?.updateUserPhone(phoneNum, phoneArea, newPhoneNumVerifyCode)
            }
        }

    }

    //账号登录
    private fun accountLogin() {
        // Unlike the send-code path, this path does not trim the phone number.
        phoneNum = enterPhoneView().text.toString()
        password = enterPasswordView().text.toString()
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
            mPresenter?.accountLogin(phoneArea, phoneNum!!, password)
        } else {
            ToastManager.shortShow(this, getString(R.string.finish_account_info))
        }
    }

    //设置新密码
    private fun setNewPwd() {
        phoneNum = enterPhoneView().text.toString()
        password = enterPasswordView().text.toString()
        val verifyCode = enterVerifyCodeView().text.toString()
        // Only the phone number and the new password are checked for emptiness. The verification
        // code is passed as typed.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
            mPresenter?.updateUserPassWord(phoneNum, phoneArea, verifyCode,password)
        } else {
            ToastManager.shortShow(this, getString(R.string.finish_account_info))
        }
    }

    //验证码登录
    private fun verifyCodeLogin() {
        phoneNum = enterPhoneView().text.toString()
        mVerifyCode = enterVerifyCodeView().text.toString()
        // Both the phone number and the code must be non-empty before the request is sent,
        // otherwise a toast is shown.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(mVerifyCode)) {
            mPresenter?.userVerifyLogin(phoneNum!!, phoneArea, mVerifyCode!!)
        } else {
            ToastManager.shortShow(this, getString(R.string.finish_account_info))
        }
    }


    override fun loginByWeiXinSuccess(loginModel: LoginModel?) {

    }

    override fun loginByWeChatAddMobileSuccess(loginModel: LoginModel?) {
        loginModel?.let { startHomeActivity(it) }
    }

    /**
     * has_wx == 0 sends the user to the WeChat-binding page with the password and mode flag 2. Any
     * other value goes straight home. A null model does nothing.
     */
    override fun accountLoginSuccess(loginModel: LoginModel?) {
        if (loginModel != null) {
            if (loginModel.has_wx == 0) {
                LoginJumpActivityTool.startBindWxActivity(this, phoneNum, phoneArea, password, 2, bindWxPageClass())
            } else {
                startHomeActivity(loginModel)
            }
        }
    }

    override fun updateUserPassWordSuccess() {
        // After a password reset, opens password login and closes this screen.
        LoginJumpActivityTool.startPwdLoginActivity(this, loginPageClass())
        finish()
    }

    override fun userVerifyLoginSuccess(loginModel: LoginModel?) {
        if (loginModel != null) {
            if (loginModel.has_wx == 0) {
                // Same branch as account login, but it forwards the verification code and flag 1
                // instead of the password.
                LoginJumpActivityTool.startBindWxActivity(this, phoneNum, phoneArea, mVerifyCode, 1, bindWxPageClass())
            } else {
                startHomeActivity(loginModel)
            }
        }
    }

    /**
     * 初始化倒计时
     */
    private fun initCountDown() {
        // The timer is only created here. It starts in sendVerifyCodeSuccess, and calling start
        // again restarts it from 60 seconds.
        countDown = object : CountDownTimer(totalTime.toLong(), countTime.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // The send button stays unclickable while the countdown runs. The label shows
                // whole seconds, truncated: 59400 ms remaining displays 59.
                loginVerifyCodeSendView().isClickable = false
                loginVerifyCodeSendView().text = getString(R.string.resend_verify_suffix, (millisUntilFinished / countTime).toString())
            }

            override fun onFinish() {
                // Re-enables sending once the 60 seconds have elapsed.
                loginVerifyCodeSendView().isClickable = true
                loginVerifyCodeSendView().text = "发送验证码"
            }
        }
    }

    override fun onDestroy() {
        // Cancels the countdown so no further ticks update the views of a destroyed activity.
        countDown?.cancel()
        super.onDestroy()
    }

    override fun sendVerifyCodeSuccess() {
        countDown?.start()
    }

    override fun updateUserPhoneSuccess() {
        // Persists the number submitted in mode 5. No page change happens here.
        UserPreferences.setMobile(phoneNum)
    }

    /**
     * 回到首页
     */
    abstract fun startHomeActivity(loginModel: LoginModel)

    /**
     * 回到登录页
     */
    abstract fun loginPageClass(): Class<*>

    /**
     * 去绑定微信
     */
    abstract fun bindWxPageClass(): Class<*>

    /**
     * Nullable layout resource ids, passed unchanged to SelectPhonePrefixDialog.
     */
    abstract fun countryCodeDialogLayout(): Int?
    abstract fun countryCodeItemLayout(): Int?

    /**
     * 验证码发送说明
     */
    abstract fun loginVerifyNoticeView(): TextView

    /**
     * 忘记密码
     */
    abstract fun forgetPwdView():View

    /**
     * 输入密码
     */
    abstract fun enterPasswordView(): EditText

    /**
     * 输入验证码
     */
    abstract fun enterVerifyCodeView(): EditText

    /**
     * 输入手机号
     */
    abstract fun enterPhoneView(): EditText
    /**
     * 国际区号
     */
    abstract fun phonePrefixView(): TextView

    /**
     * 顶部标题
     */
    abstract fun topLayoutTitleView():TextView

    /**
     * 显示密码
     */
    abstract fun showingPwdView(): View

    /**
     * 登录
     */
    abstract fun loginView():Button
    /**
     * 发送验证码
     */
    abstract fun loginVerifyCodeSendView(): TextView
}
