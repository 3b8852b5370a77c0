/*
 * Home screen inputs: route-and-tab navigation and back-press type updates.
 */
package com.cyvarix.taoliapp.home

sealed class HomeEvent {
    class NavToContent(val content: String, val mainTabIndex: Int) : HomeEvent()
    class UpdateBackPressType(val type: Int) : HomeEvent()
}
