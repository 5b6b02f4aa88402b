/*
 * Base login landing screen. Subclasses supply the buttons, the agreement checkbox and the target
 * screens, and this class wires them up so that each login route opens only once the agreement box
 * is ticked. initParams registers the WeChat API, saves the push id, turns the agreement text into
 * tappable links and sets the button listeners. The WeChat route sends an authorization request
 * and sets isClickWX. On the next resume, onResume clears the flag and passes the stored WeChat
 * code to the presenter. The presenter's reply arrives in loginByWeiXinSuccess, which opens either
 * the phone-binding screen or the home screen.
 */
package com.rallarex.basecomponent.login.activity

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import app.util.UserPreferences
import com.rallarex.basecomponent.BaseConstant
import com.rallarex.basecomponent.R
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.presenter.LoginPresenter
import com.rallarex.basecomponent.tool.LoginJumpActivityTool
import com.rallarex.basecomponent.tool.ToastManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import contract.LoginView
import java.lang.ref.WeakReference

/**
 *<p>功能描述：登录首页</p>
 */
abstract class BaseLoginMainActivity<T : LoginPresenter> : RxBaseActivity<T>(), LoginView {

    /**
     * Set by login() and checked and cleared in onResume, so the stored WeChat code is sent only
     * on the first resume after a WeChat request, not on every return to this screen.
     */
    var isClickWX = false
    /**
     * Created and registered in initParams and null before that, so every ?. call on it does
     * nothing until initParams has run.
     */
    private var api: IWXAPI? = null

    /**验证码登录按钮*/
    abstract fun verifyCodeLoginBtnView(): View

    /**登录按钮*/
    abstract fun passwordLoginBtnView(): View

    /**同意超链接字体颜色*/
    abstract fun spanColor(): String?

    /**登录页面*/
    abstract fun loginPageClass(): Class<*>

    /**同意用户协议*/
    abstract fun agreeClauseView(): CheckBox

    /**程序入口activity*/
    abstract fun startHomeActivity(loginModel: LoginModel)

    /**微信登录*/
    abstract fun wxLoginBtnView(): View

    /**保存JPush id*/
    abstract fun saveJPushId()

    override fun userVerifyLoginSuccess(loginModel: LoginModel?) {
        TODO("Not yet implemented")
    }

    override fun accountLoginSuccess(loginModel: LoginModel?) {
        TODO("Not yet implemented")
    }

    override fun updateUserPassWordSuccess() {
        TODO("Not yet implemented")
    }

    override fun updateUserPhoneSuccess() {
        TODO("Not yet implemented")
    }

    override fun sendVerifyCodeSuccess() {
        TODO("Not yet implemented")
    }

    override fun loginByWeChatAddMobileSuccess(loginModel: LoginModel?) {
        TODO("Not yet implemented")
    }

    /**
     * A null model does nothing. When has_mobile is 0, the WeChat info goes to the phone-binding
     * screen; any other value goes straight to startHomeActivity.
     */
    override fun loginByWeiXinSuccess(loginModel: LoginModel?) {
        loginModel?.let {
            if (it.has_mobile == 0) {
                LoginJumpActivityTool.startBindPhoneActivity(this, it.wxinfo, loginPageClass())
            } else {
                startHomeActivity(loginModel = it)
            }
        }
    }

    override fun initParams() {

        //初始化微信api
        api = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID, false)
        api?.registerApp(BaseConstant.WX_APP_ID)

        saveJPushId()
        initAgreement()


        verifyCodeLoginBtnView().setOnClickListener {
            // The checkbox is read at click time, so ticking it later unlocks the button without
            // setting the listener again.
            if (agreeClauseView().isChecked) {
                //验证码登录界面
                LoginJumpActivityTool.startVerifyCodeLoginActivity(this, loginPageClass())
            } else {
                ToastManager.shortShow(this, "请先阅读并同意《用户协议》和《隐私条款》")
            }

        }
        passwordLoginBtnView().setOnClickListener {
            if (agreeClauseView().isChecked) {
                //密码登录界面
                LoginJumpActivityTool.startPwdLoginActivity(this, loginPageClass())
            } else {
                ToastManager.shortShow(this, "请先阅读并同意《用户协议》和《隐私条款》")
            }
        }
        wxLoginBtnView().setOnClickListener {
            if (agreeClauseView().isChecked) {
                // Compared with true because api may be null; both null and false show the install
                // hint.
                if (api?.isWXAppInstalled == true) {
                    login()
                } else {
                    ToastManager.shortShow(this, "你的设备没有安装微信，请先下载微信")
                }
            } else {
                ToastManager.shortShow(this, "请先阅读并同意《用户协议》和《隐私条款》")
            }
        }
    }

    /**用户协议链接*/
    private fun initAgreement() {
        val string: String = agreeClauseView().text.toString()
        // Each index is -1 when its phrase is absent, and that link is then skipped. Both phrases
        // are four characters long, hence the +4 end offsets; with the phrase at index 6, the
        // spans cover 6 up to 10.
        val agreementTvS: Int = string.indexOf("用户协议")
        val privacyTvS: Int = string.indexOf("隐私条款")
        val spannableString = SpannableStringBuilder(string)
        // Three spans share each range: the click action, the color (spanColor() or a fixed
        // fallback when it returns null) and the underline.
        agreementTvS.takeIf { it >= 0 }?.let {
            spannableString.setSpan(
                object : ClickSpan(this) {
                    override fun onClick(widget: View) {
                        LoginJumpActivityTool.startWebViewActivity(
                            this@BaseLoginMainActivity,
                            "用户协议",
                            BaseConstant.USER_AGREEMENT
                        )
                    }
                },
                it,
                agreementTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(spanColor() ?: "#B3FF0404")),
                it,
                agreementTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                it,
                agreementTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        privacyTvS.takeIf { it >= 0 }?.let {
            spannableString.setSpan(
                object : ClickSpan(this) {
                    override fun onClick(widget: View) {
                        LoginJumpActivityTool.startWebViewActivity(
                            this@BaseLoginMainActivity,
                            "隐私条款",
                            BaseConstant.PRIVACY_STATEMENT
                        )
                    }
                },
                it,
                privacyTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(spanColor() ?: "#B3FF0404")),
                it,
                privacyTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                it,
                privacyTvS + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // A transparent highlight hides the background that would otherwise show while a link is
        // pressed.
        agreeClauseView().highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
        agreeClauseView().text = spannableString
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        agreeClauseView().movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Base class for the agreement links. It holds the context weakly so that a span kept in the
     * checkbox text does not keep the activity alive. updateDrawState paints the link in
     * text_color with no underline and no shadow.
     */
    abstract class ClickSpan(context: Context) : ClickableSpan() {

        private val reference = WeakReference<Context>(context)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(reference.get()!!, R.color.text_color)
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    /**微信授权登录*/
    private fun login() {
        isClickWX = true
        // The request asks for the user-info scope; onResume picks up the resulting code only
        // through UserPreferences.getWxLoginCode.
        val req = SendAuth.Req()
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo"
        req.state = "test_login"
        api?.sendReq(req)
    }

    override fun onResume() {
        super.onResume()
        if (isClickWX) {
            isClickWX = false
            // An empty code sends no request. The flag is already cleared by then, so the user has
            // to tap the WeChat button again to retry.
            val code = UserPreferences.getWxLoginCode()
            if (code.isNotEmpty()) {
                mPresenter?.loginByWeiXin(code)
            }
        }
    }
}
