/*
 * Handles user and session messages between Flutter and native code. Set requests from Flutter
 * refresh the user entity, store a token, log out, mark Flutter as initialized, or record a
 * statistics event. Get requests are only logged. The notify methods push the login entity, the
 * user entity or a clear signal to Flutter. They post on the UI thread, so callers on any thread
 * may use them.
 */
package com.cyvarix.taoliapp.user

import androidx.collection.ArrayMap
import com.blankj.utilcode.util.ThreadUtils
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoli.fx.stat.StatManager
import com.cyvarix.taoliapp.hybrid.support.ArgumentsBody
import com.cyvarix.taoliapp.hybrid.support.MsgHandler
import com.cyvarix.taoliapp.manager.UserManager
import io.flutter.plugin.common.BasicMessageChannel
import org.simple.eventbus.EventBus

class UserHandler(handlerKey: String) : MsgHandler(handlerKey) {

    companion object {
        private const val KEY_SYNC_USER = "userinfo"
        private const val KEY_SET_TOKEN = "token"
        private const val KEY_LOGOUT = "logout"
        private const val KEY_CLEAN_USER = "clearAll"
        private const val KEY_INITIALIZED = "flutterInited"
        private const val KEY_THIRD_STAT = "thirdStatistics"
    }

    /**
     * Set to true once Flutter reports "flutterInited". It is exposed as a plain field so Java
     * code can read it directly.
     */
    @JvmField
    var flutterInitialized = false

    override fun onFlutterSet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>?) {
        logd("Hybrid -> User -> onFlutterSet: key=$key, arguments=$arguments")
        when(key) {
            KEY_SYNC_USER -> {
                // The arguments are not used here: the user entity is fetched from the repository,
                // and "user_info_changed" is posted only when that fetch succeeds.
                RepoModule.provideMemberRepo()
                    .userEntity
                    .justSubscribe(object : TaoliRespDataCallback<UserEntity>() {
                        override fun onDataSuccess(data: UserEntity) {
                            EventBus.getDefault().post("", "user_info_changed")
                        }
                    })
            }
            // The raw string argument is stored as the login entity JSON, and a null argument is
            // passed on unchanged.
            KEY_SET_TOKEN -> UserCenter.setLoginEntityJson(arguments.arguments<String?>())
            // Both the logout key and the clear-all key end in the same native logout.
            KEY_LOGOUT, KEY_CLEAN_USER -> UserManager.logout()
            KEY_INITIALIZED -> {
                flutterInitialized = true
                EventBus.getDefault().post("", "flutter_initialized")
                UserManager.notifyIgnoreState()
            }
            KEY_THIRD_STAT -> {
                // 第三方统计触发
                val eventId = arguments.argument<String?>("eventName")?.takeIf { it.isNotBlank() } ?: return
                val map: MutableMap<String?, String> = ArrayMap()
                // The event carries the current username, with a fixed placeholder name when no
                // user is known.
                map["userName"] = UserCenter.getUsername("未知用户")
                StatManager.statEvent(eventId, map)
            }
            else -> logd("Hybrid -> User -> onFlutterSet: undefine key > key=$key, arguments=$arguments")
        }
    }

    override fun onFlutterGet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>?) {
        // No get keys are handled; each request is only logged.
        logd("Hybrid -> User -> onFlutterGet: key=$key, arguments=$arguments")
    }

    fun notifyLoginEntityToFlutter(entity: LoginEntity?) {
        // Flutter platform channels must be used on the main thread, so serialization and posting
        // are moved onto the UI thread.
        ThreadUtils.runOnUiThread {
            postData(KEY_SET_TOKEN, SerializationModule.obtain().serializeNullable(entity))
        }
    }

    fun notifyUserEntityToFlutter(entity: UserEntity?) {
        ThreadUtils.runOnUiThread {
            postData(KEY_SYNC_USER, SerializationModule.obtain().serializeNullable(entity))
        }
    }

    fun notifyInvalidTokenToFlutter() {
        ThreadUtils.runOnUiThread {
            // This reuses the clearAll key with no data, telling Flutter to clear its user state
            // after an invalid token.
            postData(KEY_CLEAN_USER)
        }
    }

}
