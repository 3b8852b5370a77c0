/*
 * Thin wrappers over the utilcode library for the application context, delayed posting to the UI
 * thread with the delay given first, dp-to-pixel conversion and string-resource lookup.
 */
package com.cyvarix.taoli.fx.common.util

import android.content.Context
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

fun getAppContext(): Context = Utils.getApp().applicationContext

fun runOnUiThreadDelayed(delayMillis: Long, runnable: Runnable) =
    ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis)

fun Int.getDp() = SizeUtils.dp2px(this.toFloat())

fun Float.getDp() = SizeUtils.dp2px(this)

/**
 * The pixel count is already an Int before widening, so any fraction is lost.
 */
fun Int.getDpf() = SizeUtils.dp2px(this.toFloat()).toFloat()

fun Float.getDpf() = SizeUtils.dp2px(this).toFloat()

fun @receiver:StringRes Int.getResStr() = StringUtils.getString(this)
