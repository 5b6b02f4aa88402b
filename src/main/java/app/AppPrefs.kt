package app

import android.content.Context
import android.content.Intent
import app.util.UserPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.job.AddJobManager
import com.rallarex.daymatter.login.LoginMainActivity
import com.rallarex.daymatter.tool.function.getAndroidId
import com.rallarex.daymatter.tool.function.getSystemLanguage
import com.tencent.mmkv.MMKV

/**
 * The app's own settings. What belongs to the signed-in account (group choice, order, sync time,
 * widget events, campaign pop-up) is kept per user id, the rest for the device. Values read in both
 * property and get/set form have both.
 */
object AppPrefs {

    private val device: MMKV
        get() = MMKV.mmkvWithID("AppPrefs")

    private val user: MMKV
        get() = MMKV.mmkvWithID("AppPrefs" + UserPreferences.getUserId())

    /** 1 light, 2 dark, anything else follows the system (AppCompatDelegate's night modes). */
    var chooseThemeType: Int
        @JvmName("chooseThemeTypeValue") get() = device.getInt("choose_theme_type", -1)
        @JvmName("chooseThemeTypeValue") set(value) {
            device.encode("choose_theme_type", value)
        }

    fun setChooseThemeType(type: Int) {
        chooseThemeType = type
    }

    /** year, month, week or today. */
    var progressStyle: String
        get() = device.getString("progress_style", "year")
        set(value) {
            device.encode("progress_style", value)
        }

    /** "all" when no group is chosen. */
    var chooseDayGroupId: String
        @JvmName("chooseDayGroupIdValue") get() = user.getString("choose_day_group_id", "all")
        @JvmName("chooseDayGroupIdValue") set(value) {
            user.encode("choose_day_group_id", value)
        }

    fun getChooseDayGroupId(): String = chooseDayGroupId

    var chooseDayGroupName: String
        @JvmName("chooseDayGroupNameValue") get() = user.getString("choose_day_group_name", "")
        @JvmName("chooseDayGroupNameValue") set(value) {
            user.encode("choose_day_group_name", value)
        }

    fun getChooseDayGroupName(): String = chooseDayGroupName

    /** The campaign whose pop-up was last shown. */
    var h5ActivityId: String?
        get() = user.getString("h5_activity_id", null)
        set(value) {
            user.encode("h5_activity_id", value)
        }

    /** When the campaign pop-up was last shown, in milliseconds. */
    var showActivityDialog: Long
        get() = user.getLong("show_activity_dialog", 0L)
        set(value) {
            user.encode("show_activity_dialog", value)
        }

    /**
     * Each queued job takes the next number, one lower than the last: the queue runs the higher
     * priority first, so jobs run in the order they were queued.
     */
    fun popJobNumOrder(): Int {
        val order = device.getInt("job_num_order", Int.MAX_VALUE)
        device.encode("job_num_order", order - 1)
        return order
    }

    /** Keeps a sync post the server did not take. */
    @JvmStatic
    fun addJobFail(url: String?, body: String?) {
        val fails = Gson().fromJson(device.getString("job_fail_list", "[]"), JsonArray::class.java)
        fails.add(JsonObject().apply {
            addProperty("url", url)
            addProperty("body", body)
        })
        device.encode("job_fail_list", fails.toString())
    }

    /** Signs out on this device and opens the login screen in a new task. */
    @JvmStatic
    fun restartToLogin(context: Context) {
        UserPreferences.clearAll()
        DaysDataBase.getInstance().clearDataBase()
        context.startActivity(
            Intent(context, LoginMainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /** The account is gone from the server: its events and groups go too, then the user signs out. */
    fun cancellationAccount() {
        DaysDataBase.getInstance().clearAllTables()
        restartToLogin(MyApplication.mContext)
    }

    fun getLanguage(): String = MyApplication.mContext.getSystemLanguage()

    fun getAndroidId(): String = MyApplication.mContext.getAndroidId()

    fun getPullDataLastTime(): String = user.getString("pull_data_last_time", "")

    fun setPullDataLastTime(time: String?) {
        user.encode("pull_data_last_time", time)
    }

    /** The event uuids in the order the user dragged them, comma-joined. */
    fun getDaysOrder(): String = user.getString("days_order", "")

    fun setDaysOrder(order: String) {
        user.encode("days_order", order)
    }

    fun setDaysOrderAndUpload(order: String, upload: Boolean) {
        setDaysOrder(order)
        if (upload) AddJobManager.getInstance().uploadDaysOrder(order)
    }

    /** The event a single-event widget shows, "" when none. */
    fun getWidgetShowEventId(widgetId: String): String = user.getString("widget_show_event_$widgetId", "")

    fun setWidgetShowEventId(widgetId: String, eventUuid: String?) {
        user.encode("widget_show_event_$widgetId", eventUuid)
    }

    fun getWidgetListBgName(): String = device.getString("widget_list_bg_name", "")

    fun setWidgetListBgName(name: String) {
        device.encode("widget_list_bg_name", name)
    }

    fun getWidgetListBgTitle(): String = device.getString("widget_list_bg_title", "")

    fun setWidgetListBgTitle(title: String) {
        device.encode("widget_list_bg_title", title)
    }

    fun getWidgetTransparentBg(): Boolean = device.getBoolean("widget_transparent_bg", false)

    fun setWidgetTransparentBg(transparent: Boolean) {
        device.encode("widget_transparent_bg", transparent)
    }

    /** An index into array_widget_text_color. */
    fun getWidgetTextColor(): Int = device.getInt("widget_text_color", 0)

    fun setWidgetTextColor(index: Int) {
        device.encode("widget_text_color", index)
    }
}
