/*
 * Status codes 1 to 5 and a value type pairing one code with an optional drawable resource and
 * message, defaulting to 0 and an empty string.
 */
package com.cyvarix.taoli.fx.mvi.internal

// 加载完毕
const val STATUS_UI_CONTENT = 2

// 加载中
const val STATUS_UI_LOADING = 1

// 数据为空
const val STATUS_UI_EMPTY = 3

// 加载出错
const val STATUS_UI_ERROR = 4

// 无网络
const val STATUS_UI_NO_NETWORK = 5


data class StatusAction @JvmOverloads constructor(
    @JvmField @StatusUi val status: Int,
    @JvmField val drawableRes: Int = 0,
    @JvmField val message: String? = ""
)
