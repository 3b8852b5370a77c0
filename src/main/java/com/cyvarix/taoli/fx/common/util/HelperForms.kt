@file:JvmName("HelperForms")

package com.cyvarix.taoli.fx.common.util

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/*
 * The forms in which callers use the helpers of UtilCodeExt.kt, DimensionUtils.kt, UrlExt.kt and
 * ActivityExt.kt; each one hands on to the helper it names.
 */

val appContext: Context get() = getAppContext()

val Int.dp: Int get() = getDp()

@JvmName("dpOf")
fun getDp(dp: Int): Int = dp.getDp()

val @receiver:StringRes Int.resStr: String get() = getResStr()

@JvmName("resStrOf")
fun getResStr(@StringRes id: Int): String = id.getResStr()

fun dm(@DimenRes id: Int): Float = id.dm()

fun withSep(url: String): String = url.withSep()

fun Activity.getAndroidContentView(): ViewGroup = androidContentView
