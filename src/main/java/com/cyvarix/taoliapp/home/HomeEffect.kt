package com.cyvarix.taoliapp.home

/**
 * One-shot effects of the home shell.
 */
sealed class HomeEffect {
    /** Starts the transparent Flutter page that warms up the cached engine. */
    object PreLaunchFlutter : HomeEffect()
}
