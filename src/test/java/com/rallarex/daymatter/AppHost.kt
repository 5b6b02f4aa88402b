package com.rallarex.daymatter

import android.provider.Settings
import app.util.UserPreferences
import com.google.gson.Gson
import com.rallarex.basecomponent.login.bean.UserInformationModel
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.tool.function.initSDK
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The app under Robolectric pointed at a fresh server stand-in, past the consent dialog; with loggedIn, user 7
 * (session "s") is signed in on both sides with an empty database.
 */
class AppHost(private val loggedIn: Boolean = false) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        server = StubServer.start(0)
        if (loggedIn) {
            UserPreferences.saveUserInfo(Gson().fromJson("""{"id":"7","mobile":"13800001111","nickname":"u","session_id":"s"}""", UserInformationModel::class.java))
            DaysDataBase.getInstance().clearDataBase()
            server.users.add(StubServer.User().apply { id = "7"; session = "s" })
        }
        System.setProperty("daymatter.server", server.url())
        UserPreferences.setUsedDialogShown(true)
        app.initSDK()
    }

    override fun after() = server.stop()
}
