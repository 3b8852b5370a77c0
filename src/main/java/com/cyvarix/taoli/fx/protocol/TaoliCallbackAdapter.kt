/*
 * Splits a raw callback into success or error hooks, then calls onFinish after either branch.
 */
package com.cyvarix.taoli.fx.protocol

abstract class TaoliCallbackAdapter<T> : TaoliCallback<T> {
    override fun call(code: Int, message: String, data: T?, e: TaoliException?) {
        when {
            // Success needs non-null data; SUCCESS with null data falls to the else branch as an
            // error that still carries code SUCCESS.
            code == TaoliCode.SUCCESS && data != null -> onSuccessProxy(data, e)
            code == TaoliCode.UNKNOWN_DATA_NULL -> onErrorProxy(
                TaoliCode.UNKNOWN_DATA_NULL,
                message,
                e
            )
            else -> onErrorProxy(code, message, e)
        }
        onFinish()
    }

    protected open fun onSuccessProxy(data: T, e: TaoliException?) {
        onSuccess(data)
    }

    protected fun onErrorProxy(code: Int, message: String, e: TaoliException?) {
        // Gives onError a non-null exception, building one from code and message when none was
        // passed.
        onError(code, message, e ?: TaoliException(code, message))

    }

    open fun onFinish() {}

    abstract fun onSuccess(data: T)

    /**
     * 出错时回调
     * @param code Int
     * @param message String
     * @param e TaoliException 原异常为空时，以 code、message 构造
     */
    abstract fun onError(code: Int, message: String, e: TaoliException)
}
