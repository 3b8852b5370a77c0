/*
 * Routes settings messages from Flutter to native actions and pushes setting changes back to
 * Flutter. onFlutterSet maps each key to an action: opening the main screen, checking for updates,
 * toggling the tab bar through EventBus, sharing, or replying with the current language.
 * onFlutterGet answers read requests with serialized data, either built at once from local
 * configuration or sent later when the config request succeeds. Both share paths build the same
 * "/app/share" dialog route and show it on the top activity. notifyFlutterLanguage and
 * notifyVersionToFlutter send values the other way through postData.
 */
package com.cyvarix.taoliapp.user

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.idlefish.flutterboost.FlutterBoost
import com.orhanobut.logger.Logger
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.feat.router.navDialogFragment
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoli.fx.stat.ChannelManager
import com.cyvarix.taoliapp.hybrid.support.ArgumentsBody
import com.cyvarix.taoliapp.hybrid.support.MsgHandler
import com.cyvarix.taoliapp.manager.I18nManager
import com.cyvarix.taoliapp.share.ShareUtils
import com.cyvarix.taoliapp.share.UMShareListenerAdapter
import com.cyvarix.taoliapp.update.AppUpdate
import com.umeng.socialize.bean.SHARE_MEDIA
import io.flutter.plugin.common.BasicMessageChannel
import org.simple.eventbus.EventBus

class SettingHandler(handlerKey: String) : MsgHandler(handlerKey) {

    companion object {
        private const val KEY_ENV = "env"
        private const val KEY_CONFIG = "config"
        private const val KEY_SWITCH_HOME = "home"
        private const val KEY_CHECK_UPDATE = "checkUpdate"
        private const val KEY_NEW_VERSION = "newVersion"
        private const val KEY_SHARE_WECHAT = "shareWeixin"
        private const val KEY_SHARE_TP = "showShareUI"
        private const val KEY_TAB_BAR_VISIBLE = "tabBarVisible"
        private const val KEY_LANGUAGE = "language"
    }

    override fun onFlutterSet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>) {
        logd("Hybrid -> Setting -> onFlutterSet: key=$key, arguments=$arguments")

        when(key) {
            KEY_SWITCH_HOME -> Router.Home.navToMain()
            KEY_CHECK_UPDATE -> {
                // The update check runs only when a top activity exists; with none, the request is
                // dropped.
                ActivityUtils.getTopActivity()?.apply { AppUpdate.upgradeChecking() }
            }
            KEY_TAB_BAR_VISIBLE -> {
                // A Boolean argument is forwarded as the visibility; a missing or null argument
                // posts true instead, so the tab bar is shown by default.
                arguments.arguments<Boolean?>()?.apply {
                    EventBus.getDefault().post(this, "main_tab_update_visible")
                } ?: EventBus.getDefault().post(true, "main_tab_update_visible")
            }
            KEY_SHARE_TP -> {
                // Only a type of 1 opens the image share; any other number, or a missing type that
                // falls back to "type_url", goes to the URL share.
                when (arguments.argument<Int?>("type") ?: "type_url") {
                    1 -> shareImage(arguments)
                    else -> shareUrl(arguments)
                }
            }
            KEY_SHARE_WECHAT -> {
                // Missing url, title or description arguments become empty strings, so the share
                // call always receives non-null text.
                ShareUtils.shareUrl(
                    SHARE_MEDIA.WEIXIN, FlutterBoost.instance().currentActivity(),
                    arguments.argument("url") ?: "",
                    arguments.argument("title") ?: "",
                    arguments.argument("description") ?: "",
                    listener = object : UMShareListenerAdapter() {
                        // A share failure is sent back to Flutter as false.
                        override fun onError(platform: SHARE_MEDIA, tr: Throwable) {
                            reply.reply(false)
                        }
                    }
                )
            }
            // The current language is returned as the reply, even though this arrives as a set
            // request.
            KEY_LANGUAGE -> reply.reply(I18nManager.getLanguage())
            else -> logd("Hybrid -> Setting -> onFlutterSet: undefine key > key=$key, arguments=$arguments")
        }
    }

    private fun shareUrl(arguments: ArgumentsBody) {
        // The link is taken from the url argument, as shareWeixin reads it. If it is null or empty,
        // nothing is shown and the call is only logged.
        val url = arguments.argument<String?>("url")
        if(!TextUtils.isEmpty(url)) {
            // The dialog route carries the link and its title and description as the extras url,
            // url_title and url_describe.
            val fragment = "/app/share".mark()
                .withString("type", "type_url")
                .withString("url", url)
                .withString("url_title", arguments.argument("title"))
                .withString("url_describe", arguments.argument("description"))
                .navDialogFragment()

            val topActivity = ActivityUtils.getTopActivity()
            // The dialog can only be shown through a supportFragmentManager, so any top activity
            // that is not an AppCompatActivity is skipped and logged.
            if (topActivity is AppCompatActivity) {
                fragment.show(topActivity.supportFragmentManager, "/app/share")
            } else {
                Logger.d("share: topActivity or fragment is null")
            }
        } else {
            Logger.d("share: url is null or empty")
        }
    }

    private fun shareImage(arguments: ArgumentsBody) {
        val url = arguments.argument<String?>("imgFilePath")
        // Image sharing goes ahead only if a file exists at imgFilePath; otherwise the call is
        // just logged.
        if(FileUtils.isFileExists(url)) {
            val fragment = "/app/share".mark()
                .withString("type", "type_image")
                .withString("image_path", url)
                .navDialogFragment()

            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is AppCompatActivity) {
                fragment.show(topActivity.supportFragmentManager, "/app/share")
            } else {
                Logger.d("share: topActivity or fragment is null")
            }
        } else {
            Logger.d("share: image file not exist")
        }
    }

    override fun onFlutterGet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>) {
        logd("Hybrid -> Setting -> onFlutterGet: undefine key > key=$key, arguments=$arguments")
        when(key) {
            KEY_ENV -> {
                // The four environment values go into one map, which is serialized so Flutter
                // receives them in a single reply.
                val data = ArrayMap<String?, Any?>()
                data["env"] = ServerConfig.getEnv()
                data["baseUrl"] = ServerConfig.getBaseUrl()
                data["uuid"] = TaoliConfig.getAppUuid()
                data["channel"] = ChannelManager.channel
                reply.reply(SerializationModule.obtain().serializeNullable(data))
            }
            KEY_CONFIG -> {
                // The config request is asynchronous, so the reply is sent from onDataSuccess once
                // the ConfigEntity arrives.
                RepoModule.provideMemberRepo()
                    .config
                    .justSubscribe(object : TaoliRespDataCallback<ConfigEntity>() {
                        override fun onDataSuccess(data: ConfigEntity) {
                            reply.reply(SerializationModule.obtain().serializeNullable(data))
                        }
                    })
            }
            else -> Logger.d("hybrid----SettingHandler onFlutterSet undefine key" + key)
        }
    }

    fun notifyFlutterLanguage(language: String?) {
        // The same "language" key that Flutter uses to read the language is used here to push a
        // changed language to Flutter.
        postData(KEY_LANGUAGE, language)
    }

    fun notifyVersionToFlutter(newVersion: String?) {
        postData(KEY_NEW_VERSION, newVersion)
    }
}
