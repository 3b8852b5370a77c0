/*
 * Holds global MVI logging switches and sends log lines to per-layer tags built from TAG_PREFIX,
 * with a helper that logs value updates, optionally with caller stack frames.
 */
package com.cyvarix.taoli.fx.mvi

import com.cyvarix.taoli.fx.common.util.logd

/**
 * 统一日志TAG标识前缀
 *
 * @see [MviConfig.logAtAty]
 * @see [MviConfig.logAtFrag]
 * @see [MviConfig.logAtView]
 * @see [MviConfig.logAtVm]
 */
private const val TAG_PREFIX = "MVI ->"

object MviConfig {

    var enableLogs = true
    var enableStackTrack = true

    /**
     * setup(false) turns both flags off, since enableStackTrack defaults to the enableLogs
     * argument; JvmOverloads also gives Java this one-argument form.
     */
    @JvmStatic
    @JvmOverloads
    fun setup(enableLogs: Boolean, enableStackTrack: Boolean = enableLogs) {
        this.enableLogs = enableLogs
        this.enableStackTrack = enableStackTrack
    }

    /**
     * 打印Activity日志
     */
    fun logAtAty(message: String) = message.logd("$TAG_PREFIX Activity", show = enableLogs)

    /**
     * 打印Fragment日志
     */
    fun logAtFrag(message: String) = message.logd("$TAG_PREFIX Fragment", show = enableLogs)

    /**
     * 打印自定义View日志
     */
    fun logAtView(message: String) = message.logd("$TAG_PREFIX CustomView", show = enableLogs)

    /**
     * 打印ViewModel日志
     */
    fun logAtVm(message: String) = message.logd("$TAG_PREFIX ViewModel", show = enableLogs)

    /**
     * Both branches pass enableLogs as logd's show argument; enableStackTrack only chooses between
     * the multi-line frame format and the one-line format.
     */
    fun <T> logValueUpdate(name: String, value: T) {
        if (enableStackTrack) {
            val stack = Thread.currentThread().stackTrace // 当前堆栈，前三位为获取堆栈及本方法自身，第3位起为调用方
            """
                    setting $name from
                        ${stack[3]}    
                        ${stack[4]}    
                        ${stack[5]}    
                        : $value
                """.trimIndent().logd("$TAG_PREFIX ViewModel", show = enableLogs)
            // Returns so the one-line form is not logged as well.
            return
        }

        "setting $name: $value".logd("$TAG_PREFIX ViewModel", show = enableLogs)
    }


}
