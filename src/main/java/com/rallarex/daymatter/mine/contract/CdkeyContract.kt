/*
 * The presenter lists key types, lists keys filtered by a used flag and a type, or submits a code,
 * and the view receives each outcome through a matching callback.
 */
package com.rallarex.daymatter.mine.contract

import android.content.Context
import com.rallarex.daymatter.mine.bean.MyCDkeyBean
import baseview.BaseView

interface CdkeyContract {
    interface IView : BaseView {

        /**
         * The three success callbacks have empty default bodies, so implementers override only
         * those they need, while the loading and context methods have none.
         */
        fun getMyCDkeyTypeDataSuccess(cDkeyModelList: MutableList<MyCDkeyBean>?) {}
        fun getCDkeyListDataByTypeSuccess(cDkeyModelList: MutableList<MyCDkeyBean>?) {}
        fun showLoadingProgress()
        fun hideLoadingProgress()
        override fun getContext(): Context
        override fun finishActivity()
        fun usedCDkeySuccess(){}
    }

    interface IPresenter {
        fun getMyCDkeyTypeData()
        fun getCDkeyListDataByType(isUsed: String, type: String)
        fun usedCDkey(code: String)
    }
}
