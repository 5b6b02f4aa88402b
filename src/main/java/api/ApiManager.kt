package api

import http.HttpRequestManager
import http.RetrofitClient

/**
 * Builds the presenters' Retrofit APIs on the base URL and PostInfo held by HttpRequestManager.
 */
class ApiManager private constructor() {

    fun <S> createApi(service: Class<S>): S {
        val manager = HttpRequestManager.getInstance()
        val baseUrl = checkNotNull(manager.baseUrl) { "HttpRequestManager has no base URL yet (initSDK)" }
        return RetrofitClient.getInstance(baseUrl, manager.postInfo).create(service)
    }

    companion object {
        private val instance = ApiManager()

        @JvmStatic
        fun getInstance(): ApiManager = instance
    }
}
