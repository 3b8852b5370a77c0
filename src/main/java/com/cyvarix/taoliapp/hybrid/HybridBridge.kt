/*
 * Creates one instance of each of four message handlers under its own key and exposes them as an
 * array for registration with Hybrid. The typed properties fetch each handler back through
 * Hybrid.getMsgHandler by the same key and cast it, so a key that resolves to another type makes
 * the cast throw.
 */
package com.cyvarix.taoliapp.hybrid

import com.cyvarix.taoliapp.hybrid.support.Hybrid
import com.cyvarix.taoliapp.hybrid.support.MsgHandler
import com.cyvarix.taoliapp.pay.PayHandler
import com.cyvarix.taoliapp.permission.PermissionHandler
import com.cyvarix.taoliapp.user.SettingHandler
import com.cyvarix.taoliapp.user.UserHandler

object HybridBridge {

    private const val KEY_USER_HANDLER = "UserHandler"
    private const val KEY_SETTING_HANDLER = "SettingHandler"
    private const val KEY_PAY_HANDLER = "PayHandler"
    private const val KEY_PERMISSION_HANDLER = "PermissionHandler"

    /**
     * JvmName stops this getter clashing on the JVM with getMsgHandlers() below, which has the
     * same signature.
     */
    @get:JvmName("msgHandlerArray")
    val msgHandlers: Array<MsgHandler> = arrayOf(
        UserHandler(KEY_USER_HANDLER),
        SettingHandler(KEY_SETTING_HANDLER),
        PayHandler(KEY_PAY_HANDLER),
        PermissionHandler(KEY_PERMISSION_HANDLER)
    )

    /**
     * The accessor form TaoliApplication registers the handlers with.
     */
    fun getMsgHandlers(): Array<MsgHandler> = msgHandlers

    val userHandler: UserHandler
        get() = Hybrid.getMsgHandler(KEY_USER_HANDLER) as UserHandler

    @JvmStatic
    val settingHandler: SettingHandler
        get() = Hybrid.getMsgHandler(KEY_SETTING_HANDLER) as SettingHandler

    val payHandler: PayHandler
        get() = Hybrid.getMsgHandler(KEY_PAY_HANDLER) as PayHandler

    val permissionHandler: PermissionHandler
        get() = Hybrid.getMsgHandler(KEY_PERMISSION_HANDLER) as PermissionHandler
}
