/*
 * Lists redemption codes, lists the code types the user holds, and redeems a code, each with one
 * server request. The parsed result goes to the matching success method on the view. A failure
 * only shows a short toast of its message through the nullable view context, and no loading
 * indicator is used.
 */
package com.rallarex.daymatter.mine.presenter

import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.mine.contract.CdkeyContract
import api.ApiService

class CdkeyPresenter : BasePresenter<CdkeyContract.IView>(), CdkeyContract.IPresenter {


    override fun getCDkeyListDataByType(isUsed:String,type: String) {
        val param = PhoneParams();
        // An empty type leaves param.type unset, but is_used is always set. For example, ("1", "")
        // sends only is_used.
        if (type.isNotEmpty()) {
            param.type = type
        }
        param.is_used = isUsed
        val m = (getSystemApi() as ApiService).getCodeListByProductAndGroup(param)
        m.parseResponseBean().switchToMainThread(
            { t ->
                mView?.getCDkeyListDataByTypeSuccess(t)
            },
            { _, msg ->
                mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
            })
    }

    override fun usedCDkey(code: String) {
        val api = getSystemApi() as ApiService

        val params = PhoneParams()
        params.code = code
        // The code is sent without trimming or an empty check.
        val m=api.exchangeCode(params)

        // The response value is discarded; the view only learns that redemption succeeded.
        m.parseResponseBean().switchToMainThread({ _ ->
            mView?.usedCDkeySuccess()
        }, { _, msg ->
            mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
        })
    }

    override fun getMyCDkeyTypeData() {
            // No parameters are built; this request takes none.
            val m = (getSystemApi() as ApiService).getMyCDkeyTypeData()
            m.parseResponseBean().switchToMainThread(
                { t ->
                    mView?.getMyCDkeyTypeDataSuccess(t)

                },
                { _, msg ->
                    mView?.getContext()?.let { ToastManager.shortShow(it, msg) }
                })
        }


}
