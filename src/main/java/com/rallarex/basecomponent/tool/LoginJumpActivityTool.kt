/*
 * Starts an activity of the class the caller passes in and attaches the extras for each flow. The
 * five login-type starters share startLoginActivity, which puts a show-type number under
 * "intent_login_show_type" and a wxinfo string. The numbers are 1 for code login, 2 password, 3
 * bind phone, 4 reset password and 5 change phone.
 */
package com.rallarex.basecomponent.tool

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.rallarex.basecomponent.login.activity.WebViewActivity
import java.lang.ref.WeakReference

object LoginJumpActivityTool {



    //密码登录
    fun startPwdLoginActivity(context: Context,clazz:Class<*>){
        startLoginActivity(context,2,null,clazz)
    }


    //重置密码
    fun startResetPwdActivity(context: Context,clazz:Class<*>){
        startLoginActivity(context,4,null,clazz)
    }

    //验证码登录
    fun startVerifyCodeLoginActivity(context: Context,clazz:Class<*>){
        startLoginActivity(context,1,null,clazz)
    }


    //更换绑定手机号
    fun startChangePhoneNumberActivity(context: Context,clazz:Class<*>){
        startLoginActivity(context,5,null,clazz)
    }

    /**
     * The only starter that passes a wxinfo value. The others send null.
     */
    fun startBindPhoneActivity(context: Context,wxinfo:String?,clazz:Class<*>){
        startLoginActivity(context,3,wxinfo,clazz)
    }



    // 绑定微信
    fun  startBindWxActivity(
        context: Activity,
        phoneNum: String?,
        phoneArea: String?,
        verifyCodeOrPassword: String?,
        isFromType: Int,clazz:Class<*>) {
        // The extras use the keys isFromType, phoneNum, phoneArea and verifyCodeOrPassword, which
        // the target must read under exactly these names.
        val context: WeakReference<Activity> = WeakReference<Activity>(context)
        var intent = Intent(context.get(), clazz)
        intent.putExtra("isFromType", isFromType)
        intent.putExtra("phoneNum", phoneNum)
        intent.putExtra("phoneArea", phoneArea)
        intent.putExtra("verifyCodeOrPassword", verifyCodeOrPassword)
        context.get()!!.startActivity(intent)
    }





    private fun  startLoginActivity(context: Context,isShowType:Int,wxinfo:String?,clazz:Class<*>){
        var intent = Intent(context,clazz)
        // wxinfo is put even when null, so the key is always present.
        intent.putExtra("intent_login_show_type",isShowType)

        intent.putExtra("wxinfo",wxinfo)

        context.startActivity(intent)
    }



    // 打开webviewActivity 使用weakReference
    fun  startWebViewActivity(
        context: Context,
        pageTitle: String?,
        url: String?
    ) {
        // The title and URL go under "webviewloadTille" and "webviewloadUrl", spelled exactly as
        // the receiving activity reads them.
        val context: WeakReference<Context> = WeakReference<Context>(context)
        val intent = Intent(context.get(), WebViewActivity::class.java)
        intent.putExtra("webviewloadTille", pageTitle)
        intent.putExtra("webviewloadUrl", url)
        context.get()!!.startActivity(intent)
    }
}
