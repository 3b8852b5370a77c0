/*
 * Logs a value to Logger at debug, warn or error level, prefixed by "tag -> " when the tag is not
 * blank and optionally followed by a stack trace, and when EnvConfig.isDebug() is true can also
 * show it as a short toast.
 */
package com.cyvarix.taoli.fx.common.util

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.cyvarix.taoli.fx.common.EnvConfig

/**
 * The toast check is separate from show, so show = false with toast = true still toasts in debug;
 * a null receiver logs as "null".
 */
fun Any?.logd(
    tag: String = "",
    toast: Boolean = false,
    trace: Boolean = false,
    show: Boolean = true,
) {
    if (show) {
        // offset = 3 leaves out the three innermost frames of the Throwable created inside
        // getThrowableStackTrace.
        Logger.d("${if (!tag.isBlank()) "$tag -> " else ""}$this${if (trace) "\n" + getThrowableStackTrace(offset = 3) else ""}")
    }
    if (EnvConfig.isDebug() && toast) {
        ToastUtils.showShort("$this")
    }
}

fun String?.logw(
    tag: String = "",
    toast: Boolean = false,
    trace: Boolean = false,
    show: Boolean = true,
) {
    if (show) {
        Logger.w("${if (!tag.isBlank()) "$tag -> " else ""}$this${if (trace) "\n" + getThrowableStackTrace(offset = 3) else ""}")
    }
    if (EnvConfig.isDebug() && toast) {
        ToastUtils.showShort(this)
    }
}

fun String?.loge(
    tag: String = "",
    toast: Boolean = false,
    trace: Boolean = false,
    show: Boolean = true,
) {
    if (show) {
        Logger.e("${if (!tag.isBlank()) "$tag -> " else ""}$this${if (trace) "\n" + getThrowableStackTrace(offset = 3) else ""}")
    }
    if (EnvConfig.isDebug() && toast) {
        ToastUtils.showShort(this)
    }
}

fun getThrowableStackTrace(
    tr: Throwable = Throwable(),
    offset: Int = 0,
    filterAndroid: Boolean = true,
): String =
    getFormattedStackTrace(tr.stackTrace, offset, filterAndroid)

/**
 * Filtering is off by default here, so the whole thread stack is kept unless asked otherwise.
 */
fun getThreadStacktrace(
    thread: Thread,
    offset: Int = 0,
    filterAndroid: Boolean = false,
): String =
    getFormattedStackTrace(thread.stackTrace, offset, filterAndroid)

// Skips the first `offset` frames; with filterAndroid, stops at the first "android." frame.
private fun getFormattedStackTrace(
    trace: Array<StackTraceElement>,
    offset: Int = 0,
    filterAndroid: Boolean = true,
) = StringBuilder().apply {
    for (i in trace.indices) {
        val element = trace[i]
        // Same as i >= offset: with offset 3, frames 0 to 2 are skipped and frame 3 is the first
        // appended; offset 0 keeps all.
        if (i > offset - 1) {
            if (filterAndroid && element.toString().startsWith("android.")) {
                break
            }

            append("\tat ").append(element).append("\n")
        }
    }
}.toString()
