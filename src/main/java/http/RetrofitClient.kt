package http

import app.util.UserPreferences
import com.rallarex.basecomponent.http.interceptor.PostInfo
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's one Retrofit/OkHttp set-up. Every request carries the PostInfo and the session as
 * headers. When the Java system property daymatter.server is set (e.g. http://127.0.0.1:8080),
 * every request goes to that scheme, host and port instead; unset, the code's own URLs stand.
 */
object RetrofitClient {
    const val SERVER_PROPERTY = "daymatter.server"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(pointAtServer(request.url())).build())
            })
            .build()
    }

    private val retrofits = HashMap<Pair<String, PostInfo>, Retrofit>()

    /**
     * One Retrofit per base URL and PostInfo, all on the same OkHttp client.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(baseUrl: String, postInfo: PostInfo): Retrofit {
        val info = postInfo.copy()
        return retrofits.getOrPut(baseUrl to info) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.newBuilder().addInterceptor(Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    header(builder, "deviceId", info.deviceId)
                    header(builder, "systemLanguage", info.systemLanguage)
                    header(builder, "product", info.product)
                    header(builder, "appVersion", info.appVersion)
                    header(builder, "session_id", UserPreferences.getSessionId())
                    chain.proceed(builder.build())
                }).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    private fun header(builder: okhttp3.Request.Builder, name: String, value: String?) {
        if (!value.isNullOrEmpty()) builder.header(name, value)
    }

    private fun pointAtServer(url: HttpUrl): HttpUrl {
        val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) } ?: return url
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
    }

    /**
     * The same rewrite for an address used outside Retrofit (the OSS endpoint and STS URL).
     */
    @JvmStatic
    fun pointAtServer(url: String): String {
        val parsed = HttpUrl.parse(url) ?: return url
        val pointed = pointAtServer(parsed).toString()
        // HttpUrl always writes a path; an address given without one stays without one.
        return if (!url.endsWith("/") && parsed.encodedPath() == "/") pointed.removeSuffix("/") else pointed
    }
}
