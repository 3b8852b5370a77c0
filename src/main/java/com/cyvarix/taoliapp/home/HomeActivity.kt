/*
 * Hosts the app's root screen, which shows one routed fragment at a time. After router injection,
 * onCreate sends a NavToContent event with the chosen route and tab. When the view state's content
 * or tab changes, the matching fragment is swapped into the container. The main route reuses one
 * MainFragment and then switches its tab; other routes get a new fragment built with tab_index.
 * Umeng link install parameters are requested only until UmLinkManager records them, are kept
 * here, and are added to every link navigation.
 */
package com.cyvarix.taoliapp.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.feat.router.navFragment
import com.cyvarix.taoli.feat.router.UmLinkManager
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_EVENT_BUS
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_TITLE_BAR
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityHomeBinding
import com.cyvarix.taoliapp.home.main.MainFragment
import com.cyvarix.taoliapp.hybrid.ui.FlutterPreheatActivity
import com.cyvarix.taoliapp.track.LaunchTrack
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import org.simple.eventbus.Subscriber

class HomeActivity : MviActivity2<ActivityHomeBinding, HomeState, HomeEffect, HomeEvent, HomeViewModel>() {
    override val bindingInflater: (LayoutInflater) -> ActivityHomeBinding
        get() = ActivityHomeBinding::inflate

    override val viewModel: HomeViewModel by viewModels()

    /**
     * Main route once privacy is agreed, else splash; injectByRouter may overwrite it from the
     * "content" extra.
     */
    @JvmField
    var content = if (TaoliConfig.isAgreePrivacyProtocol()) {
        "/app/main"
    } else {
        "/app/splash"
    }

    @JvmField
    var mainTabIndex = 0

    /**
     * Created with the activity and reused, so each switch back to the main route puts back the
     * same instance.
     */
    private val mainFragment: MainFragment = "/app/main".mark().navFragment() as MainFragment

    /**
     * Empty until onInstall stores non-empty params; applied after query params, so a shared key
     * takes the install value.
     */
    private var installParams: Map<String, String> = emptyMap()
    private var umLinkListener: UMLinkListener = object : UMLinkListener {
        // Builds a postcard for the link path, attaches query and stored install params as
        // strings, then navigates.
        override fun onLink(path: String, queryParams: HashMap<String, String>) {
            "onLink: $path with $queryParams".logd("umLinkListener")
            val postcard = path.mark()
            queryParams.forEach { entry ->
                postcard.withString(entry.key, entry.value)
            }
            installParams.forEach { entry ->
                postcard.withString(entry.key, entry.value)
            }
            postcard.navigation()
        }

        override fun onInstall(installParams: HashMap<String, String>, uri: Uri) {
            // Nothing matched, yet the flag is still set so later launches skip the request.
            if (installParams.isEmpty() && uri.toString().isEmpty()) {
                "onInstall: 没有匹配到安装参数".logd("umLinkListener")
                UmLinkManager.setHasGetInstallParams(true)
                return
            }

            if (installParams.isEmpty().not()) {
                this@HomeActivity.installParams = installParams
            }

            if (uri.toString().isNotEmpty()) {
                // Passing this listener routes the parsed link back into onLink.
                MobclickLink.handleUMLinkURI(this@HomeActivity, uri, this)
            }
            UmLinkManager.setHasGetInstallParams(true)
        }

        override fun onError(error: String) {
            "onError: $error".logd("umLinkListener")
        }
    }

    override fun provideFeatFlags(featFlags: Int) {
        // The event bus flag is needed for onHomeUpdateContentToMain to receive posts.
        super.provideFeatFlags(featFlags or FEAT_FLAG_EVENT_BUS)
    }

    override fun onPostAndroidActivityCreate() {
        super.onPostAndroidActivityCreate()
        // The zero check keeps the first creation time; later activity instances do not overwrite
        // it.
        if (LaunchTrack.homeActivityCreateTime == 0L) {
            LaunchTrack.homeActivityCreateTime = System.currentTimeMillis()
        }
        closeFeat(FEAT_FLAG_TITLE_BAR)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (LaunchTrack.homeActivityVisitTime == 0L) {
            LaunchTrack.homeActivityVisitTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher relaunch into an existing task would stack a second home screen; finishing it
        // keeps the existing one.
        if (isTaskRoot.not() && launchByLauncher()) {
            finish()
            return
        }
        // Must run before process so the event carries injected extras rather than field defaults.
        injectByRouter()
        if (UmLinkManager.getHasGetInstallParams().not()) {
            MobclickLink.getInstallParams(this, umLinkListener)
        }
        viewModel.process(HomeEvent.NavToContent(content, mainTabIndex))
    }

    private fun launchByLauncher() = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action

    /**
     * Posted on this tag with a tab index; it forces the main route even when splash was showing.
     */
    @Subscriber(tag = "home_update_content_to_main")
    fun onHomeUpdateContentToMain(mainTabIndex: Int) {
        content = "/app/main"
        this.mainTabIndex = mainTabIndex
        viewModel.process(HomeEvent.NavToContent(content, mainTabIndex))
    }

    override fun observeViewStateCustom() {
        viewModel.viewState.observeState(
            owner = this,
            prop1 = HomeState::content,
            prop2 = HomeState::mainTabIndex
        ) { content, mainTabIndex ->
            if (content.isBlank()) return@observeState
            // Leaving splash restores the white window background, non-fullscreen mode and an
            // opaque status bar.
            if (content != "/app/splash") {
                window.setBackgroundDrawableResource(R.drawable.bg_white)
                ScreenUtils.setNonFullScreen(this)
                setStatusBarTransparent(false)
            }
            navToContent(content, mainTabIndex)
            // Runs on every content or tab emission, so intent data is handled again on each one.
            navByUmlink()
        }

        viewModel.viewState.observeState(
            owner = this,
            prop1 = HomeState::backPressType,
        ) { backPressType ->
            setBackPressedType(backPressType)
        }
    }

    private fun navToContent(content: String, mainTabIndex: Int) {
        val isMainPage = content == "/app/main"
        val fragment = if (isMainPage) {
            mainFragment
        } else {
            val postcard = content.mark().withInt("tab_index", mainTabIndex)
            postcard.navFragment()
        }

        // Allowing state loss avoids an exception when a state emission lands after
        // onSaveInstanceState.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.homeContainer, fragment)
            .commitAllowingStateLoss()

        if (isMainPage) {
            // Posted to the container's queue instead of run before the asynchronous commit
            // executes.
            binding.homeContainer.post {
                mainFragment.onSwitchTabIndex(mainTabIndex)
            }
        }
    }

    private fun navByUmlink() {
        intent.data?.let {
            MobclickLink.handleUMLinkURI(this, it, umLinkListener)
        }
    }

    override fun renderViewEffect(effect: HomeEffect) {
        // Only PreLaunchFlutter starts anything; any other effect is ignored.
        if (effect == HomeEffect.PreLaunchFlutter) {
            FlutterPreheatActivity.launch(this)
        }
    }
}
