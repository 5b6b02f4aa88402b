package com.rallarex.daymatter.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.UserPreferences
import com.rallarex.basecomponent.BaseConstant
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns here after a SendAuth request. The code is stored for the login and binding screens,
 * which read it in onResume; a refused or cancelled authorisation stores an empty code.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (!WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID, false).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            UserPreferences.setWxLoginCode(if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else "")
        }
        finish()
    }
}
