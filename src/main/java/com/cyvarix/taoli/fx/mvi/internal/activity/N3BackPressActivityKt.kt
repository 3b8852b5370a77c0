@file:JvmName("N3BackPressActivityKt")

package com.cyvarix.taoli.fx.mvi.internal.activity

/**
 * back press，
 *
 * normal - 正常super.back操作
 *
 * unable - do nothing
 *
 * again -  连续两次有效
 */
const val BACK_PRESS_TYPE_NORMAL = -1
/**
 * The values only need to differ; onBackPressed sends any other value to normal handling.
 */
const val BACK_PRESS_TYPE_UNABLE = 0
const val BACK_PRESS_TYPE_AGAIN = 1
