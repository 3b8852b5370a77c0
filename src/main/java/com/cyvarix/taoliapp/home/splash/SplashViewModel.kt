/*
 * Initial state copies whether Flutter is already up, so a late-opened splash need not wait for
 * the bus event. PrivacyAgreed runs post-consent initialisation and picks NavToMain, or
 * NavToPrivacy when not agreed.
 */
package com.cyvarix.taoliapp.home.splash

import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoliapp.TaoliApplication
import com.cyvarix.taoliapp.hybrid.HybridBridge

class SplashViewModel : MviViewModel<SplashState, SplashEffect, SplashEvent>() {

    init {
        setState(SplashState(flutterInitialized = HybridBridge.userHandler.flutterInitialized))
    }

    override fun process(event: SplashEvent) {
        super.process(event)
        if (SplashEvent.FlutterInitialized == event) {
            // Skips a redundant state update when the flag is already true.
            if (!state.flutterInitialized) {
                setState(state.copy(flutterInitialized = true))
            }
        } else if (event is SplashEvent.PrivacyAgreed) {
            val effect = if (event.agree) {
                TaoliApplication.initAfterAgreeProtocol()
                SplashEffect.NavToMain
            } else {
                SplashEffect.NavToPrivacy
            }
            setEffect(effect)
        }
    }

}
