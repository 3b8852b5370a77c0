/*
 * Sets up process-wide services when the app starts, in two phases. attachBaseContext records the
 * attach time, starts MMKV and fixes the build type before onCreate runs, so every later EnvConfig
 * check sees it. onCreate publishes the singleton and then branches. The main process gets the
 * full setup: logging, router, the Flutter engine with hybrid handlers, i18n, images, stats, push,
 * a config preload and deferred idle work. Other processes only reach the consent-gated push
 * setup. Push and stats depend on privacy consent, and initAfterAgreeProtocol repeats them once
 * the user agrees.
 */
package com.cyvarix.taoliapp

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.idlefish.flutterboost.FlutterBoost
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.feat.push.PushManager
import com.cyvarix.taoli.feat.router.RouterManager
import com.cyvarix.taoli.fx.common.EnvConfig
import com.cyvarix.taoli.fx.i18n.I18n
import com.cyvarix.taoli.fx.imageloader.GlideLoader
import com.cyvarix.taoli.fx.imageloader.ImageLoader
import com.cyvarix.taoli.fx.mvi.MviConfig
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoli.fx.stat.StatManager
import com.cyvarix.taoliapp.hybrid.HybridBridge
import com.cyvarix.taoliapp.hybrid.support.Hybrid
import com.cyvarix.taoliapp.hybrid.ui.FlutterBoostDelegate
import com.cyvarix.taoliapp.pay.PayManager
import com.cyvarix.taoliapp.share.ShareManager
import com.cyvarix.taoliapp.track.LaunchTrack
import com.tencent.mmkv.MMKV

class TaoliApplication : MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LaunchTrack.applicationAttachTime = System.currentTimeMillis()

        MMKV.initialize(this)

        // A non-blank stored build type is used as is; a blank or whitespace-only one falls back
        // to release.
        val buildTypeBak = "release"
        EnvConfig.buildTypeBak = buildTypeBak
        // Build type from local config wins when it is not blank
        EnvConfig.buildType = TaoliConfig.buildType
            .takeIf { it.isNotBlank() }
            ?: buildTypeBak
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so getDefault and initAfterAgreeProtocol work for code
        // started below; reading INSTANCE before this line throws because it is lateinit.
        INSTANCE = this
        LaunchTrack.applicationCreateStartTime = System.currentTimeMillis()
        if (ProcessUtils.isMainProcess()) {
            initOnMainProcess()
        } else {
            initOnSubProcess()
        }
        LaunchTrack.applicationCreateEndTime = System.currentTimeMillis()
    }

    private fun initOnMainProcess() {
        // Runs first so the setup steps that follow can already log.
        initLogger()
        Utils.init(this)
        RouterManager.init(this, EnvConfig.isDebug())
        // The hybrid handlers are registered inside the setup callback, which receives the engine
        // that Hybrid.init needs.
        FlutterBoost.instance().setup(this, FlutterBoostDelegate()) {
            Hybrid.init(it)
            Hybrid.registers(*HybridBridge.getMsgHandlers())
        }
        I18n.getDefault().init(this)
        ImageLoader.get().init(this).apply {
            loader(GlideLoader::class.java).error(R.drawable.load_img_error)
                .placeholder(R.drawable.load_img_placeholder)
        }
        // Stats start even without consent; the consent flag is passed in rather than used as a
        // gate.
        StatManager.init(this, EnvConfig.isOffline(), TaoliConfig.isAgreePrivacyProtocol())
        initPush()
        preloadServer()
        initWhenIdle()
    }

    private fun initPush() {
        if (TaoliConfig.isAgreePrivacyProtocol()) {
            PushManager.init(this, EnvConfig.isOffline())
        }
    }

    private fun initWhenIdle() {
        // Returning false removes the handler after one run, so this block runs once, when the
        // main thread's queue first goes idle after startup work.
        Looper.myQueue().addIdleHandler {
            ShareManager.setup(EnvConfig.isRelease())
            PayManager.setup(this, EnvConfig.isRelease())
            MviConfig.setup(EnvConfig.isOffline())
            WebView.setWebContentsDebuggingEnabled(EnvConfig.isOffline())
            false
        }
    }

    private fun initOnSubProcess() {
        initPush()
    }

    private fun initLogger() {
        val strategy = PrettyFormatStrategy.newBuilder()
            .tag("TaoLi")
            .showThreadInfo(false)
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(strategy) {
            // Priority and tag are ignored; whether anything prints depends only on the
            // environment check.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return EnvConfig.isOffline(true)
            }
        })
    }

    private fun preloadServer() {
        // Only the success path is handled here; the received config replaces the one held in
        // TaoliConfig.
        RepoModule.provideMemberRepo()
            .config
            .justSubscribe(object : TaoliRespDataCallback<ConfigEntity>() {
                override fun onDataSuccess(data: ConfigEntity) {
                    TaoliConfig.setConfigEntity(data)
                }
            })
    }

    companion object {

        /**
         * Volatile makes the assignment in onCreate visible to other threads that read it later.
         */
        @Volatile
        lateinit var INSTANCE: TaoliApplication
            private set

        @JvmStatic
        fun getDefault() = INSTANCE

        /**
         * Call only after onCreate has set INSTANCE. Push is started here without a consent check,
         * since agreement is assumed at this point.
         */
        fun initAfterAgreeProtocol() {
            StatManager.init(INSTANCE.applicationContext, EnvConfig.isOffline(), TaoliConfig.isAgreePrivacyProtocol())
            PushManager.init(INSTANCE.applicationContext, EnvConfig.isOffline())
        }
        
        /**
         * Runs once when the class is loaded, before any refresh layout is built, so layouts
         * without their own header or footer get these defaults.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).apply {
                    setDrawableSize(20f)
                }
            }
        }
    }
}
