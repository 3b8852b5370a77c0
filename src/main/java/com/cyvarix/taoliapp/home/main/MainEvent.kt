/*
 * Events for the main screen: switch tab, show or hide tabs, update the APK.
 */
package com.cyvarix.taoliapp.home.main

sealed class MainEvent {
    class SwitchTabIndex(val index: Int) : MainEvent()
    class UpdateTabVisible(val visible: Boolean) : MainEvent()
    object UpdateApk : MainEvent()
}
