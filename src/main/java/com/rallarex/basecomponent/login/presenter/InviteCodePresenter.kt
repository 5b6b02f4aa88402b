/*
 * Submits an invite code, sent as a one-entry map under the key "code", and reports the result to
 * InviteCodeView.
 */
package com.rallarex.basecomponent.login.presenter

import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import com.rallarex.basecomponent.tool.ToastManager
import contract.InviteCodeView

class InviteCodePresenter : BaseLoginPresenter<InviteCodeView>() {


    fun sendInviteCode(inviteCode: String) {
        val map: HashMap<String, String> = HashMap()
        map["code"] = inviteCode
        systemApi.inviteCode(map).parseResponseBean().switchToMainThread(
                onSuccess = {
                    mView?.inviteCodeSuccess()

                },
                onError = { _: Int?, message: String? ->
                    mView?.context?.let {
                        // On failure, inviteCodeFinished is called after the toast even when there
                        // is no context. The success path calls only inviteCodeSuccess.
                        ToastManager.shortShow(
                                it, message)
                    }
                    mView?.inviteCodeFinished()
                }
        )
    }

}
