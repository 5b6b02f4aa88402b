/*
 * Fluent setup object for the login component. The constructor initializes UserPreferences, and
 * each method writes one global value into BaseConstant and returns the same instance for
 * chaining. These values are read later, for example WX_APP_ID when the login screen registers the
 * WeChat API, so setup must run before that screen opens.
 */
package com.rallarex.basecomponent.login.activity

import android.content.Context
import androidx.annotation.LayoutRes
import app.util.UserPreferences
import com.google.gson.Gson
import com.rallarex.basecomponent.BaseConstant
import com.rallarex.basecomponent.http.interceptor.PostInfo

/*
 *<p>功能描述：基础数据</p>
 *
 */
class LoginManager(private val context: Context) {

    init {
        UserPreferences.init(context)
    }

    /**
     * 设置请求地址
     */
    fun requestUrl(url: String): LoginManager {
        BaseConstant.BASE_LOGIN_URL = url
        return this
    }

    /**微信appId*/
    fun wxId(wxCode: String): LoginManager {
        BaseConstant.WX_APP_ID = wxCode
        return this
    }

    /**用户协议url*/
    fun userAgreementUrl(url: String): LoginManager {
        BaseConstant.USER_AGREEMENT = url
        return this
    }

    /**隐私条款*/
    fun privacyUrl(url: String): LoginManager {
        BaseConstant.PRIVACY_STATEMENT = url
        return this
    }

    /**海报信息*/
    fun posterInfo(myPostInfo: PostInfo): LoginManager {
        // Stored as a Gson JSON string rather than as the PostInfo object itself.
        BaseConstant.POSTER_JSON = Gson().toJson(myPostInfo)
        return this
    }

    /**弹框布局*/
    fun appUserDialogLayout(@LayoutRes layoutId: Int): LoginManager {
        BaseConstant.APP_USER_DIALOG_ID = layoutId
        return this
    }


}
