package app

import android.app.Activity
import android.content.Intent
import app.util.UserPreferences
import com.rallarex.basecomponent.login.bean.LoginModel
import com.rallarex.daymatter.MainActivity
import com.rallarex.daymatter.db.DaysDataBase

/**
 * Where every way of signing in ends: the account from the server is stored (none when the user
 * was signed in already), then the home screen opens in place of the caller.
 */
object LoginNavigator {

    fun onLoginSuccess(activity: Activity, loginModel: LoginModel?) {
        loginModel?.userinfo?.let {
            UserPreferences.saveUserInfo(it)
            // The events live in a database named after the user id: open the new account's next.
            DaysDataBase.getInstance().clearDataBase()
        }
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
