package api

import http.HttpRequestManager
import http.RetrofitClient

/**
 * Builds the presenters' Retrofit APIs on the base URL and PostInfo held by HttpRequestManager.
 */
class ApiManager private constructor() {

    fun <S> createApi(service: Class<S>): S {
        val manager = HttpRequestManager.getInstance()
        return RetrofitClient.getInstance(manager.baseUrl!!, manager.postInfo).create(service)
    }

    companion object {
        private val instance = ApiManager()

        @JvmStatic
        fun getInstance(): ApiManager = instance
    }
}
