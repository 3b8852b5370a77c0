package com.cyvarix.taoli.feat.domain.remote

import com.cyvarix.taoli.feat.domain.remote.okhttp.HttpHeaderInterceptor
import com.cyvarix.taoli.feat.domain.remote.okhttp.TokenInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Retrofit 容器。OkHttp 客户端在第一次使用时才构建，所以 [addInterceptor] 可以在
 * Application.onCreate 之前（DebugBridge）调用。
 */
object RetrofitBox {

    private val extraInterceptors = CopyOnWriteArrayList<Interceptor>()

    @Volatile
    private var client: OkHttpClient? = null

    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * The header interceptor runs first, so the token interceptor's retry replaces (header())
     * the Authorization value it added instead of adding a second one.
     */
    val okHttpClient: OkHttpClient
        get() = client ?: synchronized(this) {
            client ?: OkHttpClient.Builder()
                .addInterceptor(HttpHeaderInterceptor())
                .addInterceptor(TokenInterceptor())
                .apply { extraInterceptors.forEach { addNetworkInterceptor(it) } }
                .build()
                .also { client = it }
        }

    /**
     * Added as a network interceptor, so it sees each request as sent, headers included. A client
     * built before the call is rebuilt on next use.
     */
    @JvmStatic
    fun addInterceptor(interceptor: Interceptor) {
        synchronized(this) {
            extraInterceptors.add(interceptor)
            client = null
        }
    }

    @JvmStatic
    fun <T> api(service: Class<T>): T = retrofit().create(service)

    private fun retrofit(): Retrofit {
        val baseUrl = ServerConfig.baseUrl
        val httpClient = okHttpClient
        retrofit?.takeIf { it.baseUrl().toString() == baseUrl && it.callFactory() === httpClient }
            ?.let { return it }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }
}
