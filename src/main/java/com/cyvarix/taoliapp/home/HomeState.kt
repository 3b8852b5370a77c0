/*
 * Home view state; blank content is skipped by the activity's observer until a route is set.
 */
package com.cyvarix.taoliapp.home

import com.cyvarix.taoli.fx.mvi.internal.activity.BACK_PRESS_TYPE_NORMAL

data class HomeState(
    val content: String = "",
    val mainTabIndex: Int = 0,
    val backPressType: Int = BACK_PRESS_TYPE_NORMAL
)
