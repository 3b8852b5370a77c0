/*
 * Watches responses for HTTP 401 and, for a logged-in user, tries to trade the stored refresh
 * token for a new login and replay the original request once. The request runs first. Checks on
 * logout state, status code, the refresh-call exemption and a non-blank refresh token can each
 * return the response untouched. The refresh runs under a per-instance lock, and its outcome
 * passes out through a shared volatile flag. With no refresh token, or when a refresh fails with
 * an expired-token code, the user is logged out on the UI thread and sent to login.
 */
package com.cyvarix.taoli.feat.domain.remote.okhttp

import android.util.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.cyvarix.taoli.feat.domain.R
import com.cyvarix.taoli.feat.domain.di.deserializeType
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.RetrofitBox
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.domain.remote.TaoliHttpHeader
import com.cyvarix.taoli.feat.exporter.UserNotifyProvider
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.protocol.TaoliDataCode
import com.cyvarix.taoli.fx.protocol.TaoliResp
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection

/**
 * token 失效拦截器: 判定是否登录中 -> 判定token刷新白名单 -> 刷新token并重试请求
 */
class TokenInterceptor : Interceptor {

    /**
     * Serialises the refresh block across concurrent intercept calls on this interceptor instance.
     */
    private val lock = Any()

    /**
     * Set by the refresh callbacks inside the lock and read back as the synchronized block's
     * result.
     */
    @Volatile
    private var refreshSuccess = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is always sent first; every early return below hands back this same response
        // unchanged.
        val response = chain.proceed(request)

        //**** PHASE 1 ****//
        if (UserCenter.isLogout()) {
            "用户未登录".logd("$TAG_PREFIX ignore", logable = LOGABLE)
            return response
        }

        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
            "response.code is not 401 -> ${response.code}".logd("$TAG_PREFIX ignore", logable = LOGABLE)
            return response
        }

        if (isWhiteList(request)) {
            "request is in white list".logd("$TAG_PREFIX ignore", logable = LOGABLE)
            return response
        }

        val refreshToken = UserCenter.refreshToken
        // A logged-in state with no usable refresh token cannot recover, so the session is ended
        // here instead of attempting a refresh.
        if (refreshToken.isNullOrBlank()) {
            "local dirtied and logout".logd("$TAG_PREFIX ignore", logable = LOGABLE)
            logoutAndNavToLogin()
            return response
        }

        //**** PHASE 2 ****//
        "${response.code} & \"0230\" -> ${request.url}".logd("$TAG_PREFIX before", logable = LOGABLE)
        // The refresh token is read again inside the lock instead of reusing the value checked
        // above, so a thread that waited sees whatever the previous holder stored.
        val refreshed = synchronized(lock) {
            request.url.toString().logd("$TAG_PREFIX in", logable = LOGABLE)
            // 执行token请求刷新操作; token的本地化以及传递更新
            UserCenter.refreshToken?.takeIf { it.isNotBlank() }?.let {
                request.url.toString().logd("$TAG_PREFIX work", logable = LOGABLE)
                refreshToken(
                    it,
                    success = { loginEntity ->
                        loginEntity.toString().logd("$TAG_PREFIX success")
                        UserCenter.loginEntity = loginEntity
                        val notifyProvider = ARouter.getInstance().build(Router.Exporter.USER_NOTIFY)
                            .navigation() as? UserNotifyProvider
                        notifyProvider?.notifyLogin()
                        refreshSuccess = true
                    },
                    error = {
                        it.toString().logd("$TAG_PREFIX error")
                        if (TaoliDataCode.isTokenExpired(it?.code)) {
                            // Only an expired-token code forces logout; any other failure,
                            // including a missing or unparsable body, just leaves refreshSuccess
                            // false and the 401 is returned.
                            logoutAndNavToLogin()
                        }
                        refreshSuccess = false
                    })
            } ?: kotlin.run {
                "refreshToken is empty -> ${request.url}".logd("$TAG_PREFIX in", logable = LOGABLE)
                refreshSuccess = false
            }

            request.url.toString().logd("$TAG_PREFIX out", logable = LOGABLE)
            refreshSuccess
        }

        //**** PHASE 3 ****//
        request.url.toString().logd("$TAG_PREFIX after", logable = LOGABLE)
        if (refreshed) {
            // The rebuilt request replaces the Authorization header with the newly stored access
            // token; the retry's result is returned as is, even if it is another 401.
            val chainRequest = request.newBuilder()
                .header("Authorization", TaoliHttpHeader.getAccessToken())
                .build()
            // The 401 response is closed before retrying so its body and connection are released.
            response.close()
            return chain.proceed(chainRequest)
        }

        return response
    }

    /**
     * Only the refresh call itself is exempt, so a 401 from the refresh endpoint never starts
     * another refresh.
     */
    private fun isWhiteList(request: Request): Boolean {
        var isWhite = false

        if (isRefreshTokenRequest(request)) {
            "whileList -> refreshTokenRequest".logd("$TAG_PREFIX ignore", logable = LOGABLE)
            isWhite = true
        }

        return isWhite
    }

    private fun logoutAndNavToLogin() {
        // Toast and navigation are posted to the main thread; the user id is read before logout so
        // it can be passed to notifyLogout.
        ThreadUtils.runOnUiThread {
            ToastUtils.showShort(R.string.token_expired)
            val userId = UserCenter.getUserId()
            UserCenter.logout()
            val notifyProvider = ARouter.getInstance().build(Router.Exporter.USER_NOTIFY)
                .navigation() as? UserNotifyProvider
            notifyProvider?.notifyLogout(userId)
            Router.User.LOGIN.nav()
        }
    }

    private fun isRefreshTokenRequest(request: Request): Boolean {
        return "POST" == request.method &&
                request.url.toString().contains(REFRESH_TOKEN_URI_INFIX)
    }

    @Throws(IOException::class)
    private fun refreshToken(
        refreshToken: String,
        success: (LoginEntity) -> Unit,
        error: (TaoliResp<*>?) -> Unit,
    ) {
        val okHttpClient = RetrofitBox.okHttpClient

        // The refresh token is sent twice: in the URL query built from REFRESH_TOKEN_URI_INFIX and
        // in the JSON body.
        val request = Request.Builder()
            .url(ServerConfig.baseUrl + REFRESH_TOKEN_URI_INFIX + refreshToken)
            .post(
                JSONObject(
                    ArrayMap<String, String>().apply {
                        put("grant_type", "refresh_token")
                        put("refresh_token", refreshToken)
                    }.toMap()
                ).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
            .build()

        // Runs synchronously on the interceptor's thread while holding the lock; an IOException
        // here propagates out of intercept.
        val response = okHttpClient.newCall(request).execute()

        if (response.code == HttpURLConnection.HTTP_OK) {
            val taoliResp = response.body?.string()?.let {
                deserializeType<TaoliResp<LoginEntity>>(it, object : TypeToken<TaoliResp<LoginEntity>>() {}.type)
            }
            if (taoliResp != null && taoliResp.isOk) {
                success(taoliResp.data!!)
            } else {
                error(taoliResp)
            }
        } else {
            // Non-200 bodies are parsed as TaoliResp<Void> only to carry an error code to the
            // error callback; a missing body yields null.
            val taoliResp = response.body?.string()?.let {
                deserializeType<TaoliResp<Void>>(it, object : TypeToken<TaoliResp<Void>>() {}.type)
            }
            error(taoliResp)
        }
    }

    //**** CONFIG ****//
    companion object {

        private const val LOGABLE = false

        private const val TAG_PREFIX = "TokenInterceptor ->"
        const val TOKEN_URI_PATH = "taoli/oauth/token"
        /**
         * For example, a token abc gives baseUrl +
         * "taoli/oauth/token?grant_type=refresh_token&refresh_token=abc", which
         * isRefreshTokenRequest then recognises by this infix.
         */
        const val REFRESH_TOKEN_URI_INFIX = "${TOKEN_URI_PATH}?grant_type=refresh_token&refresh_token="
    }
}
