/*
 * Splash screen that waits for Flutter, reads privacy consent from it, and routes on the result.
 * Adding the event-bus flag lets the "flutter_initialized" tag reach the view model as
 * FlutterInitialized. Once state reports Flutter as ready, rendering asks the hybrid user handler
 * for consent, stores the answer in TaoliConfig and sends it back as PrivacyAgreed. The resulting
 * effects open the protocol route, ask the activity-scoped HomeViewModel to show main content, or
 * show a toast.
 */
package com.cyvarix.taoliapp.home.splash

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.ToastTextUtils
import com.cyvarix.taoli.fx.mvi.MviFragment
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_EVENT_BUS
import com.cyvarix.taoliapp.databinding.FragmentSplashBinding
import com.cyvarix.taoliapp.home.HomeEvent
import com.cyvarix.taoliapp.home.HomeViewModel
import com.cyvarix.taoliapp.hybrid.HybridBridge

import org.simple.eventbus.Subscriber

class SplashFragment : MviFragment<FragmentSplashBinding, SplashState, SplashEffect, SplashEvent, SplashViewModel>() {
    private val homeViewModel: HomeViewModel by activityViewModels()
    override val viewModel: SplashViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding get() {
        return FragmentSplashBinding::inflate
    }

    override fun provideFeatFlags(featFlags: Int) {
        // OR-ing keeps the caller's flags and adds FEAT_FLAG_EVENT_BUS alongside them, so the
        // @Subscriber method below can receive bus events.
        super.provideFeatFlags(featFlags or FEAT_FLAG_EVENT_BUS)
    }

    @Subscriber(tag = "flutter_initialized")
    fun onFlutterInitialized(event: String) {
        viewModel.process(SplashEvent.FlutterInitialized)
    }

    override fun renderViewState(state: SplashState) {
        // Each render with the flag set issues a fresh getData query. Each answer then sends
        // another PrivacyAgreed event and effect.
        if (state.flutterInitialized) {
            HybridBridge.userHandler.getData("isAgreePrivacyPolicy") {
                // Anything other than a Boolean counts as not agreed
                val agree = it as? Boolean ?: false
                TaoliConfig.agreePrivacyProtocolInFlutter = agree
                viewModel.process(SplashEvent.PrivacyAgreed(agree))
            }
        }
    }

    override fun renderViewEffect(effect: SplashEffect) {
        when (effect) {
            SplashEffect.NavToPrivacy -> {
                "/app/protocol".nav()
            }

            SplashEffect.NavToMain -> {
                // Navigation to main goes through the activity-scoped HomeViewModel instead of
                // this fragment's router call.
                homeViewModel.process(HomeEvent.NavToContent("/app/main", 0))
            }

            is SplashEffect.Toast -> {
                ToastTextUtils.showShort(effect.message)
            }
        }
    }
}
