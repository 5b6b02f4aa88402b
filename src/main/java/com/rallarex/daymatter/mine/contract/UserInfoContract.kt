/*
 * The presenter changes the head image, binds WX with a code, renames the user or logs out, and
 * the view gets a success callback for the first three plus one failtue callback.
 */
package com.rallarex.daymatter.mine.contract

import android.content.Context
import baseview.BaseView

interface UserInfoContract {

    interface IView : BaseView {
        /**
         * Receives the new image URL so the view can redisplay it.
         */
        fun changeHeadSuccess(imgUrl: String)
        fun bindWXSuccess()
        fun failtue()
        fun changeNickNameSuccess()
        fun showLoadingProgress()
        fun hideLoadingProgress()
        override fun getContext(): Context
        override fun finishActivity()
    }

    interface IPresenter {
        fun changeHead(headimg: String)
        fun bindWX( wxcode: String)
        fun changeNickName(nickname: String)
        fun logout()
    }
}
