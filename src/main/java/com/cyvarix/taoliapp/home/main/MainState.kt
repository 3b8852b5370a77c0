/*
 * Holds the main screen's selected tab index and whether the tab bar shows.
 */
package com.cyvarix.taoliapp.home.main

data class MainState(
    val tabIndex: Int = 0,
    val tabVisible: Boolean = true
)
