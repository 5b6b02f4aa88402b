package com.rallarex.daymatter

import android.provider.Settings
import app.util.UserPreferences
import com.birbit.android.jobqueue.JobManager
import com.google.gson.Gson
import com.rallarex.basecomponent.login.bean.UserInformationModel
import com.rallarex.daymatter.db.DaysDataBase
import com.rallarex.daymatter.tool.function.initSDK
import jobqueue.QJobConfig
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.Executors

/**
 * The app under Robolectric pointed at a fresh server stand-in, past the consent dialog; with loggedIn, user 7
 * (session "s") is signed in on both sides with an empty database.
 */
class AppHost(private val loggedIn: Boolean = false) : ExternalResource() {
    lateinit var server: StubServer
    private val jobManager = QJobConfig::class.java.getDeclaredField("jobManager").apply { isAccessible = true }
    private val jobs get() = jobManager.get(QJobConfig.getInstance()) as JobManager?

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        server = StubServer.start(0)
        // The job queue outlives a test: a new one, so that uploads left from the last test never reach this server.
        jobs?.stop()
        jobManager.set(QJobConfig.getInstance(), null)
        if (loggedIn) {
            UserPreferences.saveUserInfo(Gson().fromJson("""{"id":"7","mobile":"13800001111","nickname":"u","session_id":"s"}""", UserInformationModel::class.java))
            DaysDataBase.getInstance().clearDataBase()
            server.users.add(StubServer.User().apply { id = "7"; session = "s" })
        }
        System.setProperty("daymatter.server", server.url())
        UserPreferences.setUsedDialogShown(true)
        app.initSDK()
    }

    override fun after() {
        // Uploads that the test queued finish against its own server before that stops.
        jobs?.let { queue ->
            val io = Executors.newSingleThreadExecutor()
            waitFor { io.submit<Int> { queue.count() }.get() == 0 }
            io.shutdown()
        }
        server.stop()
    }
}

/** Lets io threads and the main looper run until [cond] holds, for at most ten seconds. */
fun waitFor(cond: () -> Boolean) {
    for (i in 1..200) { if (cond()) return; Thread.sleep(50); ShadowLooper.idleMainLooper() }
}
