package http

import android.content.Context
import com.rallarex.basecomponent.http.interceptor.PostInfo

/**
 * Holds the server's base URL and the PostInfo every request carries; ApiManager builds the
 * presenters' APIs from them. Set once the user has agreed to the privacy terms (initSDK).
 */
class HttpRequestManager private constructor() {

    var baseUrl: String? = null
        private set
    var postInfo: PostInfo = PostInfo()
        private set

    fun baseUrl(url: String): HttpRequestManager {
        baseUrl = url
        return this
    }

    fun initPostInfo(info: PostInfo): HttpRequestManager {
        postInfo = info
        return this
    }

    companion object {
        private val instance = HttpRequestManager()

        @JvmStatic
        fun getInstance(context: Context): HttpRequestManager = instance

        @JvmStatic
        fun getInstance(): HttpRequestManager = instance
    }
}
