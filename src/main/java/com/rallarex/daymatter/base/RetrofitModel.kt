/*
 * Holds one lazily created ApiService proxy. The language and device id are read once, when the
 * instance is built, and the proxy is reached through a single upload call.
 */
package com.rallarex.daymatter.base

import api.ApiService
import app.AppPrefs
import com.rallarex.basecomponent.http.interceptor.PostInfo
import http.RetrofitClient
import retrofit2.Call

class RetrofitModel {

    companion object {

        @Volatile
        private var sInstance: RetrofitModel? = null

        @JvmStatic
        fun getInstance(): RetrofitModel? {
            if (sInstance == null) {
                sInstance = RetrofitModel()
            }
            return sInstance
        }

    }

    private val systemApi: ApiService

    init {
        // These values are read only in the constructor, so later changes do not reach requests
        // made through this instance.
        val language = AppPrefs.getLanguage()
        val androidId = AppPrefs.getAndroidId()
        systemApi = RetrofitClient.getInstance(
            "https://api.app-vendor.example/index.php/", PostInfo(
                androidId, language, "daysmatter", "1.0.7"
            )
        ).create(ApiService::class.java)
    }

    fun uploadUserBehaviorByDB(postUrl: String?, postParams: String?): Call<String> {
        // Passes the URL and body through unchanged and returns a Call that has not run yet; the
        // caller executes or enqueues it.
        return systemApi.postUrl(postUrl, postParams)
    }
}
