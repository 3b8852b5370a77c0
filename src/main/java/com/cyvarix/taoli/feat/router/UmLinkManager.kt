package com.cyvarix.taoli.feat.router

import com.cyvarix.taoli.fx.common.MmkvDelegates

/**
 * 友链管理器
 */
object UmLinkManager {

    /**
     * Storage file name handed to MmkvDelegates for the flag below; the flag reads false until
     * first set.
     */
    const val FILE_NAME = "um_link"

    /**
     * 是否已获取友盟已安装参数
     */
    @JvmStatic
    @get:JvmName("hasGetInstallParamsValue") @set:JvmName("hasGetInstallParamsValue")
    var hasGetInstallParams: Boolean by MmkvDelegates("has_get_install_params", false, FILE_NAME)

    // Kotlin callers use the Java accessor names too; the accessors above are renamed on the JVM.
    @JvmStatic
    fun getHasGetInstallParams(): Boolean = hasGetInstallParams

    @JvmStatic
    fun setHasGetInstallParams(value: Boolean) {
        hasGetInstallParams = value
    }
}
