package com.rallarex.daymatter.wxapi

import android.content.Intent
import app.util.UserPreferences
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * WeChat returns here after a PayReq. The result goes to the screen that started the payment, told
 * apart by the pay type it stored: 103 is the H5 page ("h5activityvipbuystatus", int "code", 1 = paid),
 * otherwise the VIP page, which hears "vipBuy" only for a completed payment. It reads the response as
 * WXEntryActivity does.
 */
class WXPayEntryActivity : WXEntryActivity() {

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
