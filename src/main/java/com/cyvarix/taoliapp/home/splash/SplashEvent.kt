package com.cyvarix.taoliapp.home.splash

sealed class SplashEvent {
    /** Flutter's Dart side is up (EventBus "flutter_initialized"). */
    object FlutterInitialized : SplashEvent()

    /** Flutter's answer to "isAgreePrivacyPolicy". */
    class PrivacyAgreed(val agree: Boolean) : SplashEvent()
}
