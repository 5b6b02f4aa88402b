/*
 * JVM tests of BaseLoginPresenter's response parsing and error routing, plus ErrorConsumer's
 * mapping of failures to codes. setUp swaps the io and main-thread schedulers for trampoline so
 * that each chain runs on the test thread before the assertions. The presenter's clearOut is
 * overridden to count how often it is called.
 */
package com.rallarex.basecomponent.mvp

import baseview.BaseView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallarex.basecomponent.http.bean.ResponseBean
import com.rallarex.basecomponent.http.error.ApiException
import com.rallarex.basecomponent.http.error.ErrorConsumer
import com.rallarex.basecomponent.login.base.BaseLoginPresenter
import http.HttpRequestManager
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class RxPresenterTest {
    private var cleared = 0
    private lateinit var presenter: BaseLoginPresenter<BaseView>

    @Before
    fun setUp() {
        // With trampoline, scheduled work runs at once on the calling thread, so results are
        // already there when test() or assertEquals reads them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        HttpRequestManager.getInstance().baseUrl("http://127.0.0.1/")
        presenter = object : BaseLoginPresenter<BaseView>() {
            override fun clearOut() {
                cleared++
            }
        }
    }

    /**
     * Parses the JSON with Gson, so a missing data field arrives as null, just as it would from a
     * server.
     */
    private fun response(json: String): Observable<ResponseBean<String>> =
        Observable.just(Gson().fromJson(json, object : TypeToken<ResponseBean<String>>() {}.type))

    @Test
    fun parseResponseBeanBranches() {
        presenter.parseResponseBean(response("""{"res":200,"msg":"ok","data":"x"}""")).test().assertValue("x")
        // When res is 200 but there is no data, the stream completes without emitting anything.
        presenter.parseResponseBean(response("""{"res":200,"msg":"ok"}""")).test().assertNoValues().assertComplete()
        // Codes 0 and 230003 are not treated as errors: their data still comes through.
        presenter.parseResponseBean(response("""{"res":0,"msg":"shown","data":"y"}""")).test().assertValue("y")
        presenter.parseResponseBean(response("""{"res":230003,"msg":"shown","data":"z"}""")).test().assertValue("z")
        // Any other code, such as 500, fails with an ApiException that holds res as its code and
        // msg as its message.
        presenter.parseResponseBean(response("""{"res":500,"msg":"boom","data":"w"}""")).test()
            .assertError { it is ApiException && it.code == 500 && it.message == "boom" }
    }

    @Test
    fun errorConsumerCodes() {
        val seen = mutableListOf<Pair<Int, String?>>()
        val consumer = object : ErrorConsumer<Throwable>() {
            override fun onError(code: Int, message: String?) {
                seen += code to message
            }
        }
        consumer.accept(ApiException(401, "expired"))
        consumer.accept(IOException("offline"))
        consumer.accept(HttpException(Response.error<String>(404, ResponseBody.create(null, ""))))
        // An ApiException keeps its own code. The IOException becomes 1002 and the HttpException
        // keeps its 404, both with ExceptionHandler's messages.
        assertEquals(listOf(401 to "expired", 1002 to "网络连接失败，请检查网络", 404 to "网络错误(404)"), seen)

        // Code -1 (the session is over) reaches the caller's onError, then clearOut.
        val errors = mutableListOf<Int?>()
        with(presenter) {
            // Uses both call forms: switchToMainThread as an extension on the Observable, and with
            // the Observable passed as an argument.
            Observable.error<String>(ApiException(-1, "relogin")).switchToMainThread(onError = { code, _ -> errors += code })
            switchToMainThread(Observable.error<String>(ApiException(9999, "other")), onError = { code, _ -> errors += code })
        }
        assertEquals(listOf<Int?>(-1, 9999), errors)
        // Only the -1 error leads to clearOut; the 9999 error reaches onError alone.
        assertEquals(1, cleared)
    }
}
