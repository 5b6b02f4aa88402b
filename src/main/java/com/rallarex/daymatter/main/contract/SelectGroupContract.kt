/*
 * Defines the group picker's contract: the presenter loads groups or adds one by name, and the
 * view receives a list whose items may be null.
 */
package com.rallarex.daymatter.main.contract

import android.content.Context
import com.rallarex.daymatter.db.tb.DaysGroupTb
import baseview.BaseView

class SelectGroupContract {
    interface IView : BaseView {
        override fun getContext(): Context?
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun selectDayGroupDataSuccess(list: List<DaysGroupTb?>?)
        override fun finishActivity()
    }

    interface IPresenter {
        fun selectDayGroupData()
        fun addDayGroup(name: String)
    }
}
