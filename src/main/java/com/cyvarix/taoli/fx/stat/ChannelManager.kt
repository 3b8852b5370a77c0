package com.cyvarix.taoli.fx.stat

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * The distribution channel the build sets in the manifest meta-data UMENG_CHANNEL ("" when none).
 */
object ChannelManager {

    private const val META_CHANNEL = "UMENG_CHANNEL"

    @get:JvmName("channel")
    val channel: String by lazy {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        info.metaData?.getString(META_CHANNEL).orEmpty()
    }

    @JvmStatic
    fun getChannel(): String = channel
}
