package com.rallarex.daymatter.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.UserPreferences
import com.rallarex.basecomponent.BaseConstant
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat returns here after a PayReq. The result goes to the screen that started the payment, told
 * apart by the pay type it stored: 103 is the H5 page ("h5activityvipbuystatus", int "code", 1 = paid),
 * otherwise the VIP page, which hears "vipBuy" only for a completed payment.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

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
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val paid = resp.errCode == BaseResp.ErrCode.ERR_OK
            if (UserPreferences.getPayType() == 103) {
                sendBroadcast(Intent("h5activityvipbuystatus").setPackage(packageName).putExtra("code", if (paid) 1 else 0))
            } else if (paid) {
                sendBroadcast(Intent("vipBuy").setPackage(packageName))
            }
        }
        finish()
    }
}
