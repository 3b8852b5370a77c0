package com.cyvarix.taoliapp.home.splash

/**
 * flutterInitialized turns true once Flutter reports flutterInited.
 */
data class SplashState(
    val flutterInitialized: Boolean = false
)
