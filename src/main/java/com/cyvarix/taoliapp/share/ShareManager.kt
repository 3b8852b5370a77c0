/*
 * Registers the WeChat app id, signature and file provider authority with the share SDK, choosing
 * release or debug credentials from one flag.
 */
package com.cyvarix.taoliapp.share

import com.blankj.utilcode.util.AppUtils
import com.umeng.socialize.PlatformConfig

object ShareManager {

    private const val WECHAT_APP_ID_DEBUG = "YOUR_WECHAT_APP_ID_DEBUG"
    private const val WECHAT_SIGNATURE_DEBUG = "YOUR_WECHAT_SIGNATURE_DEBUG"

    private const val WECHAT_APP_ID_RELEASE = "YOUR_WECHAT_APP_ID_RELEASE"
    private const val WECHAT_SIGNATURE_RELEASE = "YOUR_WECHAT_SIGNATURE_RELEASE"

    fun setup(release: Boolean) {
        PlatformConfig.setWeixin(getWechatAppId(release), getWechatSignature(release))

        // The authority is the package name plus .fileprovider. For example, com.example.app gives
        // com.example.app.fileprovider.
        PlatformConfig.setWXFileProvider(AppUtils.getAppPackageName() + ".fileprovider")
    }

    private fun getWechatAppId(release: Boolean) = if (release) WECHAT_APP_ID_RELEASE else WECHAT_APP_ID_DEBUG
    private fun getWechatSignature(release: Boolean) = if (release) WECHAT_SIGNATURE_RELEASE else WECHAT_SIGNATURE_DEBUG

}
