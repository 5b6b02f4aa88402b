/*
 * Drives the main screen by wrapping each database or network call in an Observable and passing it
 * to switchToMainThread with a success callback, which either hands the result to mView or reloads
 * lists. Adding, updating or deleting a group always ends with selectDayGroupData, so the view
 * gets a fresh group list. Cloud sync starts in pullTodoDbDate, which sends the stored last pull
 * time, and initToDb then applies the returned deletions and insertions and refreshes both lists.
 */
package com.rallarex.daymatter.main.presenter

import app.AppPrefs
import app.util.UuidUtil
import app.util.UserPreferences
import com.rallarex.basecomponent.login.bean.PhoneParams
import com.rallarex.daymatter.base.BasePresenter
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tool.DbAddTool
import com.rallarex.daymatter.db.tool.DbDeleteTool
import com.rallarex.daymatter.db.tool.DbSelectTool
import com.rallarex.daymatter.db.tool.DbUpdateTool
import com.rallarex.daymatter.main.bean.PullDataBean
import com.rallarex.daymatter.main.contract.MainContract
import com.rallarex.daymatter.params.AppParams
import io.reactivex.Observable
import java.util.TimeZone

class MainPresenter : BasePresenter<MainContract.IView>(),MainContract.IPresenter{
    /**
     * 整理云端云端来的数据，转入数据库
     */
    private fun initToDb(pullDatas:PullDataBean?){
        // A null response does nothing, so the stored last pull time stays the same and the next
        // pull resends the same cursor.
        pullDatas?.let {bean->
            val source= Observable.just("a").map{
                val del_groups = bean.del_groups
                val del_events = bean.del_events
                val groups = bean.groups
                val events = bean.events
                // Deletions run before insertions, so an id that appears in both a delete list and
                // an insert list ends up stored; each null list is skipped.
                del_groups?.let {
                    DaysDataBase.getInstance().daysGroupDao().deleteDayGroupById(it)
                }
                del_events?.let {
                    DaysDataBase.getInstance().daysDao().deleteDayEventById(it)
                }
                groups?.let {
                    DaysDataBase.getInstance().daysGroupDao().insert(it)
                }
                events?.let {
                    DaysDataBase.getInstance().daysDao().insert(it)
                }
                bean
            }
            // Runs only after the writes emit, so the cursor never moves past data that was not
            // stored: it saves the server's last_time, applies the server sort order if one was
            // sent, then reloads events and groups.
            switchToMainThread(source,{pullDatas.last_time.apply {
                AppPrefs.setPullDataLastTime(this)
            }
                bean.order_by?.let {
                    AppPrefs.setDaysOrder(it)
                }
                selectDayEventData()
                selectDayGroupData()
            })
        }

    }
    /**添加天数分组*/
    override fun addDayGroup(name: String) {

        // Each call gets a fresh random uuid, so adding the same name twice creates two separate
        // groups.
        val tb=DaysGroupTb(group_uuid = UuidUtil.randomUuid(), group_name = name)

        val source= Observable.just("a").map{
            DbAddTool.addDaysGroup(tb)
        }
        switchToMainThread(source,{
            selectDayGroupData()
        })
    }
    /**删除天数分组*/
    override fun deleteDayGroup(groupUuid: String) {
        val source= Observable.just("a").map{
            DbDeleteTool.deleteDayGroup(groupUuid)
        }
        switchToMainThread(source,{
            selectDayGroupData()
        })
    }
    /**拉取数据库数据*/
    override fun pullTodoDbDate() {
        val pullparams=PhoneParams()
        // Sends the cursor saved by initToDb, so the server can return only the changes made since
        // the last pull.
        pullparams.last_time= AppPrefs.getPullDataLastTime()

        switchToMainThread(parseResponseBean(systemApi.getPullList(pullparams)),{bean:PullDataBean? ->
            initToDb(bean)
        })
    }

    /**查询首页天数数据*/
    override fun selectDayEventData() {
        val source=Observable.just("a").map {
            DbSelectTool.selectHomeDayEventData()
        }

        switchToMainThread(source,{
            mView?.selectDayEventDataSuccess(it)
        })
    }

    /**查询所有天数分组数据*/
    override fun selectDayGroupData() {

        val source=Observable.just("a").map {
            DbSelectTool.selectAllGroup()
        }

        switchToMainThread(source,{
            mView?.selectDayGroupDataSuccess(it)
        })
    }
    /**更新天数分组*/
    override fun updateDayGroup(groupTb:DaysGroupTb) {
        val source=Observable.just("a").map {
            DbUpdateTool.updateDaysGroup(groupTb)
        }
        switchToMainThread(source,{
            selectDayGroupData()
        })
    }

    /***
     * 上传用户时区
     */
    override fun uploadTimeZone() {
        val params=AppParams()
        // Default zone id, such as "Asia/Shanghai"; the success callback is empty, so the view is
        // never told of the result.
        params.name=TimeZone.getDefault().id
        switchToMainThread(parseResponseBean(systemApi.saveUserZone(params)),{})
    }

    /**获取更新信息*/
    override fun getAppUpdate(){
        switchToMainThread(parseResponseBean(systemApi.version),{
            mView?.getAppUpdateSuccess(it)
        })

    }

    /** 获取其他应用信息*/
    override fun getOtherAppData(){
        switchToMainThread(parseResponseBean(systemApi.otherAppData),{
            mView?.getOtherAppDataSuccess(it)
        })
    }

    /**获取用户信息*/
    override fun getUserInformation(){
        switchToMainThread(parseResponseBean(systemApi.userInfo),{
            // User info is saved before the view is notified; a null response passes null to both.
            UserPreferences.saveUserInfo(it?.userinfo)
            mView?.getUserInformationSuccess(it)
        })
    }

}
