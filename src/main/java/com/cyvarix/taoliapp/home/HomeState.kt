package com.cyvarix.taoliapp.home

data class HomeState(
    val content: String = "",
    val mainTabIndex: Int = 0,
    val backPressType: Int = -1
)
