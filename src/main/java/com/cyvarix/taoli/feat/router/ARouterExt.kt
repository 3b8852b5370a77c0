/*
 * Kotlin shortcuts over the ARouter singleton. Path strings and URIs become Postcards. Navigation
 * goes to a given context, or by default to the top activity from ActivityUtils. Injection fills
 * the routed fields of an activity or fragment. The obtain and navFragment helpers cast whatever
 * navigation returns to the wanted type, so a route that resolves to another type makes the cast
 * throw.
 */
package com.cyvarix.taoli.feat.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.cyvarix.taoli.fx.common.util.resStr

/**
 * Mark 一个路由路径
 */
fun String.mark(): Postcard = ARouter.getInstance().build(this)

/**
 * Mark 一个路由路径
 */
fun Uri.mark(): Postcard = ARouter.getInstance().build(this)

/**
 * 跳转到一个 Activity
 */
fun String.nav(context: Context? = ActivityUtils.getTopActivity()) {
    // This does the same as mark() followed by navigation(context). The default context is read
    // when the call is made, not when the extension is declared.
    ARouter.getInstance().build(this).navigation(context)
}

/**
 * 跳转到一个 Activity
 */
fun Uri.nav(context: Context? = ActivityUtils.getTopActivity()) {
    ARouter.getInstance().build(this).navigation(context)
}

/**
 * 注入 ARouter，用于传递参数
 */
fun Activity.injectByRouter() = ARouter.getInstance().inject(this)

/**
 * 注入 ARouter，用于传递参数
 */
fun Fragment.injectByRouter() = ARouter.getInstance().inject(this)

/**
 * 往包裹中添加一个字符串参数
 */
fun Postcard.withString(key: String, @StringRes strResId: Int): Postcard = withString(key, strResId.resStr)

/**
 * 跳转到一个 Activity
 */
fun Postcard.nav() {
    // Unlike the String and Uri versions, this takes no context and always uses the top activity
    // at the moment of the call.
    navigation(ActivityUtils.getTopActivity())
}

/**
 * 获取一个 Fragment
 */
fun Postcard.navFragment() = navigation() as Fragment

/**
 * 获取一个 DialogFragment
 */
fun Postcard.navDialogFragment() = navigation() as DialogFragment

/**
 * 获取一个通过 ARouter 管理的对象
 */
inline fun <reified T> String.obtain(): T = ARouter.getInstance().build(this).navigation() as T

/**
 * 获取一个通过 ARouter 管理的对象
 */
fun <T> Class<T>.obtain(): T = ARouter.getInstance().navigation(this)
