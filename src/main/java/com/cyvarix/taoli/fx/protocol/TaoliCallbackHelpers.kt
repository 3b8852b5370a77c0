/*
 * Shortcuts that fill the callback's message and exception arguments with defaults.
 */
package com.cyvarix.taoli.fx.protocol

object TaoliCallbackHelpers {
    @JvmStatic
    fun <T> callSuccess(callback: TaoliCallback<T>, code: Int, data: T?) {
        callback.call(code, "", data, null)
    }

    @JvmStatic
    fun <T> callError(callback: TaoliCallback<T>, code: Int) {
        callback.call(code, "", null, null)
    }

    @JvmStatic
    fun <T> callError(callback: TaoliCallback<T>, e: TaoliException) {
        // Prefers the server message when it is not blank, then the exception message, then an
        // empty string.
        callback.call(e.code, e.httpDataMessage.takeIf { it.isNotBlank() } ?: e.message ?: "", null, e)
    }
}
