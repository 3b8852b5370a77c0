/*
 * Toast helpers that drop null or empty text and otherwise pass it to ToastUtils as a short or
 * long toast.
 */
package com.cyvarix.taoli.fx.common.util

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.JvmStatic

@Suppress("unused")
object ToastTextUtils {
    @JvmStatic
    fun showShort(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) ToastUtils.showShort(text)
    }

    @JvmStatic
    fun showLong(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) ToastUtils.showLong(text)
    }
}
