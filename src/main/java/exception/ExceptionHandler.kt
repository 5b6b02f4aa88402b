package exception

import com.google.gson.JsonParseException
import com.rallarex.basecomponent.http.error.ApiException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failure that is not the server's own answer into an ApiException with a code and a
 * message to show. None of these codes is -1, which means the session has ended.
 */
object ExceptionHandler {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002

    @JvmStatic
    fun handleException(throwable: Throwable): ApiException = when (throwable) {
        is ApiException -> throwable
        // An HTTP error status keeps its own code, e.g. 404 or 500.
        is HttpException -> ApiException(throwable.code(), "网络错误(${throwable.code()})")
        is JsonParseException, is JSONException -> ApiException(PARSE_ERROR, "数据解析错误")
        is IOException -> ApiException(NETWORK_ERROR, "网络连接失败，请检查网络")
        else -> ApiException(UNKNOWN, "未知错误")
    }
}
