package com.cyvarix.taoli.feat.domain.remote

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.cyvarix.taoli.feat.domain.local.TaoliConfig

/**
 * 设备信息请求体
 */
object TaoliDeviceBody {

    /**
     * A new map on each call, since callers add their own fields to it.
     */
    @JvmStatic
    fun get(): MutableMap<String, Any> = mutableMapOf(
        "uuid" to TaoliConfig.appUuid,
        "osType" to "android",
        "osVersion" to Build.VERSION.RELEASE.orEmpty(),
        "deviceBrand" to Build.BRAND.orEmpty(),
        "deviceModel" to Build.MODEL.orEmpty(),
        "appVersion" to TaoliHttpHeader.getAppVersion(),
    )
}
