/*
 * One-shot splash outcomes: a toast, or navigation to consent or to main content.
 */
package com.cyvarix.taoliapp.home.splash

sealed class SplashEffect {
    class Toast(val message: String) : SplashEffect()

    object NavToPrivacy : SplashEffect()

    object NavToMain : SplashEffect()
}
