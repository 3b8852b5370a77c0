package com.cyvarix.taoli.feat.domain.remote

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.exporter.I18nProvider
import okhttp3.Credentials
import java.util.Locale

/**
 * 请求头的取值
 */
object TaoliHttpHeader {

    const val CLIENT_ID = "taoli_app"

    /**
     * Token requests (login and refresh) carry the app's client credentials instead of a user
     * token.
     */
    private val CLIENT_CREDENTIALS = Credentials.basic(CLIENT_ID, CLIENT_ID)

    @JvmStatic
    fun getLanguage(): String =
        ARouter.getInstance().navigation(I18nProvider::class.java)?.language
            ?: Locale.getDefault().language

    @JvmStatic
    fun getAppVersion(): String = AppUtils.getAppVersionName()

    /**
     * Never null: a logged-out user sends an empty value.
     */
    @JvmStatic
    @JvmOverloads
    fun getAccessToken(isTokenRequest: Boolean = false): String =
        if (isTokenRequest) CLIENT_CREDENTIALS
        else UserCenter.loginEntity?.getWholeAccessToken() ?: ""
}
