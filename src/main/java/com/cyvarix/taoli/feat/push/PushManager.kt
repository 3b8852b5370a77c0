/*
 * Ties this device's JPush registration to the logged-in user. Binding reads the registration id
 * after a delay, saves it, sets a JPush alias under a fresh sequence number and reports the
 * id-alias pair to the server. Unbinding reverses these steps using the sequence number kept in
 * PushConfig. init binds at once if a user is already logged in.
 */
package com.cyvarix.taoli.feat.push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.Utils
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.common.util.appContext
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.common.util.runOnUiThreadDelayed
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback

object PushManager {

    @JvmStatic
    fun init(context: Context, debug: Boolean) {
        if (debug) {
            JPushInterface.setDebugMode(true)
        }
        JPushInterface.init(context.applicationContext)

        if (UserCenter.isLogin()) {
            bindUser(UserCenter.userId)
        }
    }

    fun bindUser(userId: String) {
        // Waits 8 seconds before reading the registration id. If the id is still blank then, the
        // whole bind is dropped with no retry and nothing stored.
        runOnUiThreadDelayed(8000L) {
            // 1. 注册设备
            val registrationID = JPushInterface.getRegistrationID(appContext)
            if (registrationID.isNullOrBlank()) return@runOnUiThreadDelayed

            PushConfig.jpushId = registrationID
            // 2. 绑定jpush alias
            val aliasSequence = PushConfig.addAliasSequence(userId)
            // The alias is the server environment and the user id joined by an underscore, so user
            // 42 gives "<env>_42"; unbindUser rebuilds the same string.
            val alias = String.format("%s_%s", ServerConfig.env, userId)
            JPushInterface.setAlias(Utils.getApp().applicationContext, aliasSequence, alias)

            // 3. 绑定服务端
            RepoModule.provideMemberRepo()
                .bindJPush(registrationID, alias)
                .justSubscribe(object : TaoliRespDataCallback<Int>() {
                    override fun onDataSuccess(data: Int) {
                        "JPush绑定成功".logd()
                    }

                    override fun onError(code: Int, message: String, e: TaoliException) {
                        "JPush绑定失败".logd()
                    }
                })
        }
    }

    fun unbindUser(userId: String) {
        // This is read before jpushId is cleared below, because the server unbind call still needs
        // it.
        val registrationID = PushConfig.jpushId
        val aliasSequence = PushConfig.deleteAliasSequence(userId)
        // A missing sequence means this user was never bound or is already unbound, so nothing is
        // changed, including jpushId and the server.
        if (!PushConfig.isAliasSequenceLegal(aliasSequence)) return
        JPushInterface.deleteAlias(Utils.getApp().applicationContext, aliasSequence)
        PushConfig.jpushId = ""

        RepoModule.provideMemberRepo()
            .unbindJPush(registrationID, String.format("%s_%s", ServerConfig.env, userId))
            .justSubscribe(object : TaoliRespDataCallback<Int>() {
                override fun onDataSuccess(data: Int) {
                    "JPush解绑成功".logd()
                }

                override fun onError(code: Int, message: String, e: TaoliException) {
                    "JPush解绑失败".logd()
                }
            })
    }

}
