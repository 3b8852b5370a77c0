/*
 * Adds a fixed set of client headers to each outgoing request, then passes the rebuilt request
 * down the chain. The Authorization value comes from TaoliHttpHeader.getAccessToken, which is told
 * whether the request is a POST to the token path held in TokenInterceptor.
 */
package com.cyvarix.taoli.feat.domain.remote.okhttp

import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.TaoliHttpHeader
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * taoli http 网络请求拦截器实现
 */
class HttpHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // The builder starts from the request's existing headers, and add appends rather than
        // replaces, so any header the caller already set is sent twice.
        val headerBuilder = request.headers.newBuilder()

        headerBuilder.add("a-language", TaoliHttpHeader.getLanguage())
        headerBuilder.add("a-client", TaoliHttpHeader.CLIENT_ID)
        headerBuilder.add("a-version", TaoliHttpHeader.getAppVersion())
        headerBuilder.add("a-uuid", TaoliConfig.getAppUuid())
        headerBuilder.add("osType", "android")
        headerBuilder.add(
            "Authorization",
            TaoliHttpHeader.getAccessToken(isTokenRequest(request))
        )
        return chain.proceed(newBuilder.headers(headerBuilder.build()).build())
    }

    private fun isTokenRequest(request: Request): Boolean {
        // A substring test on the full URL, so the refresh-token URL also counts as a token
        // request.
        return "POST" == request.method &&
                request.url.toString().contains(TokenInterceptor.TOKEN_URI_PATH)
    }
}
