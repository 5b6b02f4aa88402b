/*
 * Turns local changes to day events, groups, the list order and images into background upload
 * jobs. Add, update and delete build a params object with an op type ("add", "update" or "del"),
 * serialize it with the shared Gson and pass it to upload, which wraps URL and body in a
 * JobPostBean and queues an UploadPostJob. Images are queued as UploadImageJob instead. If
 * QJobConfig has no instance, nothing is queued. The companion creates gson together with the
 * instance, so every path through an instance finds gson set.
 */
package com.rallarex.daymatter.job

import app.AppPrefs
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.rallarex.daymatter.db.tb.DaysTb
import com.rallarex.daymatter.job.bean.JobImageBean
import com.rallarex.daymatter.job.bean.JobPostBean
import com.rallarex.daymatter.params.AppParams
import com.rallarex.daymatter.params.DaysGroupParams
import com.rallarex.daymatter.params.DaysParams
import jobqueue.QJobConfig
import app.util.UserPreferences

class AddJobManager private constructor() {


    private fun upload(url: String, content: String) {
        val bean = JobPostBean()
        bean.postUrl = (url)
        bean.postBody = (content)
        if (QJobConfig.getInstance()==null) return
        // A job number is taken only after the config check passes, so a dropped upload consumes
        // no number.
        QJobConfig.getInstance().getJobManager(MyApplication.mContext).addJobInBackground(UploadPostJob(AppPrefs.popJobNumOrder(), bean))
    }

    private fun uploadDays(event: DaysTb, op_type: String) {
        val daysParams = DaysParams(op_type)
        daysParams.event_uuid = (event.event_uuid)
        daysParams.title = (event.title)
        daysParams.belong_date = (event.belong_date)
        daysParams.bg_value = (event.bg_value)
        // Numeric fields are sent as their toString() text, while uuids, title, alarms, remark and
        // can_edit are copied as stored.
        daysParams.bg_type = (event.bg_type.toString())
        daysParams.special_type = (event.special_type.toString())
        daysParams.recurrence_rule = (event.recurrence_rule.toString())
        daysParams.is_lunar = (event.is_lunar.toString())
        daysParams.group_uuid = (event.group_uuid)
        daysParams.alarms = (event.alarms)
        daysParams.date_format = (event.date_format.toString())
        daysParams.remark = (event.remark)
        daysParams.fest_uuid = (event.fest_uuid)
        daysParams.can_edit = (event.can_edit)
        val content = gson.toJson(daysParams)
        upload("https://sync.example/index.php/days/commit_event", content)
    }

    private fun uploadDaysGroup(group: DaysGroupTb, op_type: String) {
        val daysParams = DaysGroupParams(op_type)
        daysParams.group_uuid = (group.group_uuid)
        daysParams.group_name = (group.group_name)
        val content = gson.toJson(daysParams)
        upload("https://sync.example/index.php/days/commit_group", content)
    }

    fun deleteDays(eventUuid: String) {
        // A delete fills in only the op type and event_uuid; every other DaysParams field keeps
        // its default.
        val daysParams = DaysParams("del")
        daysParams.event_uuid = (eventUuid)
        val content = gson.toJson(daysParams)
        upload("https://sync.example/index.php/days/commit_event", content)
    }

    fun deleteDaysGroup(groupUuid: String) {
        val daysParams = DaysGroupParams("del")
        daysParams.group_uuid = (groupUuid)
        val content = gson.toJson(daysParams)
        upload("https://sync.example/index.php/days/commit_group", content)
    }

    fun uploadDaysOrder(order: String) {
        val appParams = AppParams()
        appParams.order_by = (order)
        val content = gson.toJson(appParams)
        upload("https://sync.example/index.php/days/commit_order", content)
    }

    fun uploadImage(imageName: String?, imagePath: String?) {
        val bean = JobImageBean()
        bean.imgName = (imageName)
        bean.imgPath = (imagePath)
        if (QJobConfig.getInstance()==null) return
        // The name is recorded only after the config check, so a dropped image upload leaves no
        // recorded name.
        UserPreferences.appendUploadImgName(imageName)
        QJobConfig.getInstance().getJobManager(MyApplication.mContext).addJobInBackground(UploadImageJob(AppPrefs.popJobNumOrder(), bean))
    }

    fun addDays(daysTb: DaysTb) {
        uploadDays(daysTb, "add")
    }

    fun addDaysGroup(daysGroupTb: DaysGroupTb) {
        uploadDaysGroup(daysGroupTb, "add")
    }

    fun updateDays(daysTb: DaysTb) {
        uploadDays(daysTb, "update")
    }

    fun updateDaysGroup(daysGroupTb: DaysGroupTb) {
        uploadDaysGroup(daysGroupTb, "update")
    }

    companion object {

        /**
         * Assigned only inside getInstance's lock, before the first instance is stored.
         */
        private lateinit var gson: Gson

        /**
         * Volatile makes the instance written inside the lock visible to threads doing the
         * unlocked first check.
         */
        @Volatile
        private var instance: AddJobManager? = null

        @JvmStatic
        fun getInstance(): AddJobManager {
            if (instance == null) {
                synchronized(AddJobManager::class.java) {
                    // Second check under the lock: a thread that waited while another thread
                    // created the instance returns that instance instead of rebuilding gson and a
                    // new one.
                    if (instance != null) return instance!!
                    // 序列化时跳过 imagePhoto 字段
                    gson = GsonBuilder()
                        .addSerializationExclusionStrategy(object : ExclusionStrategy {
                            override fun shouldSkipField(f: FieldAttributes): Boolean {
                                // Any field named imagePhoto, in any class being serialized, is
                                // left out of the JSON; matching is by name only.
                                return (f.getName() == "imagePhoto")
                            }

                            override fun shouldSkipClass(aClass: Class<*>?): Boolean {
                                return false
                            }
                        })
                        .create()
                    instance = AddJobManager()
                }
            }
            return instance!!
        }
    }
}
