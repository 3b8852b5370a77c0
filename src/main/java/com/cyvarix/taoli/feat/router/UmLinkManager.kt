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
    var hasGetInstallParams: Boolean by MmkvDelegates("has_get_install_params", false, FILE_NAME)
}
