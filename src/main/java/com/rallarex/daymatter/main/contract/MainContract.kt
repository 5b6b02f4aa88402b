/*
 * Defines the main screen's view and presenter pair. Most presenter requests have a matching view
 * callback: loading groups or events, checking for updates, pulling data, fetching other app data
 * and fetching user details. Adding, renaming and deleting a group, and uploading the time zone,
 * have no callback of their own. Each callback takes a nullable value.
 */
package com.rallarex.daymatter.main.contract

import android.content.Context
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.main.bean.AppUpdateBean
import com.rallarex.daymatter.main.bean.AppUpdateModel
import com.rallarex.daymatter.main.bean.PullDataBean
import baseview.BaseView

class MainContract {
    interface IView : BaseView {
        /**
         * Unlike the other contracts here, this context is non-null, so an implementer must always
         * return one.
         */
        override fun getContext(): Context
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun selectDayGroupDataSuccess(list: List<DaysGroupTb>?)
        fun selectDayEventDataSuccess(list: List<DaysTb>?)
        override fun finishActivity()
        fun getAppUpdateSuccess(appUpdateBean: AppUpdateBean?)
        fun pullTodoDbDateSuccess(pullDatas: PullDataBean?)
        fun getOtherAppDataSuccess(appUpdateModels: List<AppUpdateModel?>?)
        fun getUserInformationSuccess(loginModel: LoginModel?)
    }

    interface IPresenter {
        fun selectDayGroupData()
        fun addDayGroup(name: String)
        fun updateDayGroup(groupTb: DaysGroupTb)
        fun selectDayEventData()
        fun deleteDayGroup(groupUuid: String)
        fun getAppUpdate()
        fun pullTodoDbDate()
        fun getOtherAppData()
        fun getUserInformation()
        fun uploadTimeZone()
    }
}
