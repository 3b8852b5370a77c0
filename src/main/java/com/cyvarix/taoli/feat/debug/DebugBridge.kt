/*
 * Sets up Flipper debugging plugins at app start, using this ContentProvider's onCreate as the
 * startup hook. It runs only in the offline environment. onCreate checks EnvConfig.isOffline(true)
 * and only then calls joinFlipper. joinFlipper loads SoLoader, asks FlipperUtils whether Flipper
 * should run, registers inspector, navigation, network, database, MMKV, shared-preference,
 * LeakCanary and crash plugins, and then starts the client. The network plugin is also passed to
 * RetrofitBox.addInterceptor inside an OkHttp interceptor. The provider's data methods store
 * nothing and return null or -1.
 */
package com.cyvarix.taoli.feat.debug

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.ddyos.flipper.mmkv.plugin.MMKVDescriptor
import com.ddyos.flipper.mmkv.plugin.MMKVFlipperPlugin
import com.facebook.flipper.android.AndroidFlipperClient
import com.facebook.flipper.android.utils.FlipperUtils
import com.facebook.flipper.core.FlipperPlugin
import com.facebook.flipper.plugins.crashreporter.CrashReporterPlugin
import com.facebook.flipper.plugins.databases.DatabasesFlipperPlugin
import com.facebook.flipper.plugins.inspector.DescriptorMapping
import com.facebook.flipper.plugins.inspector.InspectorFlipperPlugin
import com.facebook.flipper.plugins.leakcanary.LeakCanaryFlipperPlugin
import com.facebook.flipper.plugins.navigation.NavigationFlipperPlugin
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.flipper.plugins.sharedpreferences.SharedPreferencesFlipperPlugin
import com.facebook.soloader.SoLoader
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.RetrofitBox
import com.cyvarix.taoli.feat.push.PushConfig
import com.cyvarix.taoli.feat.router.UmLinkManager
import com.cyvarix.taoli.fx.common.EnvConfig

/**
 * 仅在offline环境下组装Flipper插件的启动项
 *
 */
class DebugBridge: ContentProvider() {
    override fun onCreate(): Boolean {
        if (EnvConfig.isOffline(true)) {
            joinFlipper()
        }
        // Returns true whether or not Flipper was set up, so the provider counts as created in
        // every environment.
        return true
    }

    private fun joinFlipper() {
        // Flipper loads its native code through SoLoader, so SoLoader must be set up before the
        // client is obtained.
        SoLoader.init(context, false)
        if (FlipperUtils.shouldEnableFlipper(context)) {
            val client = AndroidFlipperClient.getInstance(context)
            client.addPlugin(InspectorFlipperPlugin(context, DescriptorMapping.withDefaults()))
            client.addPlugin(NavigationFlipperPlugin.getInstance())
            val networkFlipperPlugin = NetworkFlipperPlugin()
            // The interceptor and the registered plugin are the same NetworkFlipperPlugin
            // instance, so traffic seen by the interceptor is reported through the plugin added to
            // the client.
            RetrofitBox.addInterceptor(FlipperOkhttpInterceptor(networkFlipperPlugin))
            client.addPlugin(networkFlipperPlugin)
            client.addPlugin(DatabasesFlipperPlugin(context))
            client.addPlugin(generateFlipperMmkvPlugin())
            client.addPlugin(SharedPreferencesFlipperPlugin(context))
            client.addPlugin(LeakCanaryFlipperPlugin())
            client.addPlugin(CrashReporterPlugin.getInstance())
            // start comes after every addPlugin call so the client begins with the full plugin
            // set.
            client.start()
        }
    }

    /**
     * Builds the MMKV plugin from nine descriptors: five fixed file names from the config, user,
     * push and link classes, then four per-account names from the literal list below.
     */
    private fun generateFlipperMmkvPlugin(): FlipperPlugin {
        val descriptors: MutableList<MMKVDescriptor> = mutableListOf(
            MMKVDescriptor(TaoliConfig.FILE_NAME),
            MMKVDescriptor(UserCenter.FILE_NAME),
            MMKVDescriptor(UserCenter.VISITOR),
            MMKVDescriptor(PushConfig.FILE_NAME),
            MMKVDescriptor(UmLinkManager.FILE_NAME)
        )

        // 按账号添加MMKV
        listOf(
            "+8613800000001", "+113800000001",
            "+8613800000002", "+113800000002"
        ).forEach {
            // Each account string is used directly as the MMKV file name of its descriptor.
            descriptors.add(MMKVDescriptor(it))
        }

        return MMKVFlipperPlugin(descriptors)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Nothing is stored here, so insert gives back no URI.
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Returns -1 instead of a row count; update and delete never touch any data.
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
