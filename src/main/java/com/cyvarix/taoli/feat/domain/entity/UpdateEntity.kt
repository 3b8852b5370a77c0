package com.cyvarix.taoli.feat.domain.entity

import android.text.TextUtils
import com.cyvarix.taoli.fx.common.IProguard

/**
 * @className UpdateEntity
 */
data class UpdateEntity(
    var apkUrl: String = "",
    var appCode: String = "",
    var appName: String = "",
    // 升级类型，"2" 为强制升级
    var upgrade: String = "",
    var version: String = "",
    var upgradePoint: String = "",
    var upgradePointEn: String = ""
) : IProguard {
    /**
     * Exact string match: only "2" counts as forced, and every other upgrade value is treated as
     * not forced.
     */
    fun isForcedUpgrade(): Boolean {
        return TextUtils.equals(upgrade, "2")
    }

    /**
     * Property form of [isForcedUpgrade] for Kotlin callers; Gson skips it, as it has no field.
     */
    @get:JvmName("forcedUpgrade")
    val isForcedUpgrade: Boolean
        get() = isForcedUpgrade()
}
