/*
 * Declares Retrofit POST endpoints for code, password and WeChat login, sending verification
 * codes, changing passwords and handling invite codes. Each method returns an RxJava Observable
 * wrapping a ResponseBean, so no request is sent until a caller subscribes.
 */
package com.rallarex.basecomponent.login

import com.rallarex.basecomponent.http.bean.ResponseBean
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.basecomponent.login.bean.PhoneParams
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginSystemApi {

    @POST("user/login_by_code_and_wx")
    fun loginByVerifyAddWx(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    @POST("user/login_by_password_and_wx")
    fun loginByPasswordAddWx(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    @POST("user/auth_new")
    fun loginByWeChat(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    @POST("user/wx_register")
    fun loginByWeChatAddMobile(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    @POST("user/login_by_code_new")
    fun loginByCode(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    @POST("user/login_new")
    fun loginByAccountPwd(@Body phoneParams: PhoneParams?): Observable<ResponseBean<LoginModel>>

    /**
     * Code sending and password change reply with a list of strings inside ResponseBean, not a
     * LoginModel.
     */
    @POST("user/send_code")
    fun sendVerifyCode(@Body phoneParams: PhoneParams?): Observable<ResponseBean<List<String>>>

    @POST("user/change_password")
    fun updateUserPassword(@Body phoneParams: PhoneParams?): Observable<ResponseBean<List<String>>>

    /**
     * Unlike the other endpoints, this one takes a plain string map as its body and types the
     * reply as Any, so callers must read the payload themselves.
     */
    @POST("share/deal_invite_code")
    fun inviteCode(@Body body: HashMap<String,String>): Observable<ResponseBean<Any>>

}
