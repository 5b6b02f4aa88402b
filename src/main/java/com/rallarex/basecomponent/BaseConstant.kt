/*
 * Holds shared intent extra keys and app-wide settings that other code assigns at runtime before
 * use.
 */
package com.rallarex.basecomponent

object BaseConstant {

    const val INTENT_WEBVIEW_TITLE = "webviewloadTille"
    const val INTENT_WEBVIEW_URL = "webviewloadUrl"
    const val INTENT_FORGETP_WXINFO = "wxinfo"
    const val INTENT_LOGIN_SHOW_TYPE = "intent_login_show_type"

    /*AppUsedDialog 的自定义布局，为空时使用默认布局*/
    var APP_USER_DIALOG_ID: Int? = null

    /**
     * Strings start empty; AppUsedDialog opens the two legal URLs.
     */
    var WX_APP_ID = ""
    var PRIVACY_STATEMENT = ""
    var USER_AGREEMENT = ""
    var BASE_LOGIN_URL = ""
    var POSTER_JSON = ""
}
