/*
 * Android helper extensions for starting activities with extras, swapping fragments inside one
 * container, date and JSON conversion, screen size, dp/sp conversion, color parsing and drawable
 * building, plus starting the HTTP, push and crash-reporting SDKs. The unit conversions and
 * color-resource lookups read resources through MyApplication.mContext, so that context must be
 * set before they run. initSDK starts only when stored user preferences allow it, and it writes
 * the push registration ID back into them.
 */
package com.rallarex.daymatter.tool.function

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.rallarex.basecomponent.http.interceptor.PostInfo
import com.rallarex.daymatter.MyApplication
import com.tencent.bugly.crashreport.CrashReport
import http.HttpRequestManager
import app.util.UserPreferences
import java.text.SimpleDateFormat
import java.util.Calendar

fun <T> Context.lunchActivity(className: Class<T>) {
    startActivity(Intent(this, className))
}

/**
 * The host activity is the Intent's context, and activity is null once the fragment is detached.
 */
fun <T> Fragment.lunchActivity(className: Class<T>) {
    startActivity(Intent(activity, className))
}

/**
 * 启动Activity并携带参数
 */
fun <T> Context.lunchActivity(className: Class<T>, pair: List<Pair<String, Any>>) {
    val intent = Intent(this, className)
    // Each value is matched by runtime type, and a value of any other type, such as Long or
    // Double, is dropped without error. String, Int, Boolean and Float are not Parcelable, so at
    // most one putExtra runs per pair.
    for (p in pair) {
        if (p.second is String) {
            intent.putExtra(p.first, p.second as String)
        }
        if (p.second is Int) {
            intent.putExtra(p.first, p.second as Int)
        }
        if (p.second is Boolean) {
            intent.putExtra(p.first, p.second as Boolean)
        }
        if (p.second is Float) {
            intent.putExtra(p.first, p.second as Float)
        }
        if (p.second is Parcelable) {
            intent.putExtra(p.first, p.second as Parcelable)
        }
    }
    startActivity(intent)
}

/**
 * The same two, called with the context first.
 */
@JvmName("lunchActivityFrom")
fun <T> lunchActivity(context: Context, className: Class<T>) = context.lunchActivity(className)

/**
 * Both forwarders share one JVM name, and their different parameter lists keep the signatures
 * distinct.
 */
@JvmName("lunchActivityFrom")
fun <T> lunchActivity(context: Context, className: Class<T>, pair: List<Pair<String, Any>>) = context.lunchActivity(className, pair)

/**
 * Only fragments whose container id equals layoutRes are hidden. An already added target is shown
 * again with its state kept, not re-created. commit is asynchronous and throws
 * IllegalStateException after the host has saved its state.
 */
fun Fragment.switchFragment(fragment: Fragment, layoutRes: Int, isAddToBackStack: Boolean = false) {
    val transaction = childFragmentManager.beginTransaction()
    // The other fragments in layoutRes are hidden; an already added fragment is only shown.
    childFragmentManager.fragments.forEach { if (it !== fragment && it.id == layoutRes) transaction.hide(it) }
    if (fragment.isAdded) {
        transaction.show(fragment)
    } else {
        transaction.add(layoutRes, fragment)
    }
    if (isAddToBackStack) {
        transaction.addToBackStack(null)
    }
    transaction.commit()
}

fun FragmentActivity.switchFragment(fragment: Fragment, layoutRes: Int, isAddToBackStack: Boolean = false) {
    val transaction = supportFragmentManager.beginTransaction()
    supportFragmentManager.fragments.forEach { if (it !== fragment && it.id == layoutRes) transaction.hide(it) }
    if (fragment.isAdded) {
        transaction.show(fragment)
    } else {
        transaction.add(layoutRes, fragment)
    }
    if (isAddToBackStack) {
        transaction.addToBackStack(null)
    }
    transaction.commit()
}

fun Calendar.toDateString(pattern: String): String {
    // The device's default locale drives month and day names, and a new formatter per call means
    // no instance is shared between threads.
    val format = SimpleDateFormat(pattern)
    return format.format(time)
}

/**
 * 通过Gson序列化再反序列化转换为目标类型
 */
fun <T> Any.convert(classOfT: Class<T>): T {
    // Properties are matched by JSON name, so fields that classOfT lacks are dropped and its
    // fields missing from the source stay unfilled.
    return Gson().fromJson(Gson().toJson(this), classOfT)
}

fun Context.initSDK(){
    // Nothing starts unless the dialog was shown or login state is 1, so the method can be called
    // again after either flag changes.
    if (UserPreferences.isUsedDialogShown()||UserPreferences.getLoginState()== 1) {
        //添加HTTP请求管理器
        HttpRequestManager.getInstance(this)
                .baseUrl("https://server.example/index.php/")
                .initPostInfo(
                        PostInfo(
                                systemLanguage = getSystemLanguage(),//系统语言
                                deviceId =  getAndroidId(),//设备唯一标识
                                product = "daysmatter",
                                appVersion = "1.0.7"
                        )
                )
        // Push authorization is set before init, and the registration ID is read only after init,
        // so these calls keep this order.
        JPushInterface.setDebugMode(false)
        JCollectionAuth.setAuth(this, true)
        JPushInterface.init(this)
        //   保存极光id到用户的偏好设置
        UserPreferences.setDeviceJPushId(JPushInterface.getRegistrationID(this))
        //腾讯bug调试工具
        CrashReport.initCrashReport(MyApplication.mContext, "YOUR_BUGLY_APP_ID", false)
    }
}

/**
 * 获取系统语言
 */
fun Context.getSystemLanguage():String{
    //语言区分中英文 默认发送为英语
    return when(resources.configuration.locale.country){
        "CN"->"cn"
        else-> "en"//其他区域 或者英文状态都执行英文
    }
}

fun Context.getAndroidId(): String {
    return Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * Returns null where Color.parseColor would throw. For example, "#FF0000" gives opaque red and
 * "abc" gives null.
 */
fun parseColor(color: String): Int? =
    try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }

/**
 * 获取显示屏宽度像素单位
 */
fun Context.getScreenWidthPx(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    // These metrics cover the app's display area, while the height helper uses getRealSize, so the
    // two may measure different areas.
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 获取显示屏宽度上下文定义单位
 */
fun Context.getScreenWidthDp(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    // Converts pixels to dp and truncates, so 1080 px at density 2.75 gives 392.7, returned as
    // 392.
    return (outMetrics.widthPixels / outMetrics.density).toInt()
}

/**
 * 获取显示屏高度像素单位
 */
fun Context.getScreenHeightPx(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    //获取屏幕的尺寸大小
    val outPoint = Point()
    // getRealSize counts the system bars, giving the full physical height.
    wm.defaultDisplay.getRealSize(outPoint)
    return outPoint.y
}

/**
 * One color fills the rectangle and draws its 1 px border, and a null or unparsable color leaves
 * both unset. dp is used as the radius in pixels without conversion.
 */
fun Context.createGradientDrawable(color: String?, dp: Int): Drawable {
    val shapeDrawable = GradientDrawable()
    shapeDrawable.shape = GradientDrawable.RECTANGLE //设置矩形
    //背景色
    color?.let {
        parseColor(it)?.let { colorInt ->
            shapeDrawable.setColor(colorInt)
        }
    }
    //四个角的幅度
    shapeDrawable.cornerRadius = dp.toFloat()
    color?.let {
        parseColor(it)?.let { colorInt ->
            shapeDrawable.setStroke(1, colorInt)
        }
    }
    return shapeDrawable
}

/**
 * 根据dp获取px尺寸
 */
val Int.dp: Int
    get() = (this * MyApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()

/**
 * 根据dp获取px尺寸
 */
val Float.dp: Int
    get() = (this * MyApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()

/**
 * 根据dp获取px尺寸，按调用处的写法取整或保留小数
 */
@JvmName("getDpValue")
fun getDp(dp: Int): Int = dp.dp

/**
 * Keeps the fraction instead of rounding, so 1.5 at density 2.75 gives 4.125.
 */
@JvmName("getDpValue")
fun getDp(dp: Float): Float = dp * MyApplication.mContext.resources.displayMetrics.density

/**
 * Rounds half up by adding 0.5, so 10 at density 2.75 is 27.5 + 0.5 = 28.
 */
@JvmName("getDpOfInt")
fun Int.getDp(): Int = dp

@JvmName("getDpOfFloat")
fun Float.getDp(): Int = dp

/**
 * 根据sp获取px尺寸
 */
val Float.sp: Int
    get() = (this * MyApplication.mContext.resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * 获得ColorStateList
 */
@SuppressLint("ResourceType")
fun getColorStateList(color: String): ColorStateList? {
    // Throws IllegalArgumentException on an unknown string instead of returning null.
    return ColorStateList.valueOf(Color.parseColor(color))
}

fun getColorStateList(colorRes: Int): ColorStateList? {
    return AppCompatResources.getColorStateList(
        MyApplication.mContext, colorRes
    )
}
