package com.cyvarix.taoliapp.home.main

sealed class MainEffect {
    /** Runs the app upgrade check. */
    object CheckApkVersion : MainEffect()
}
