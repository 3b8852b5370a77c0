/*
 * Reroutes a delivered TaoliResp so that only code OK with non-null data reaches onSuccess.
 */
package com.cyvarix.taoli.fx.protocol

/**
 * 增加了对 TaoliResp 的各种情况的预处理
 */
abstract class TaoliRespCallback<T> : TaoliCallbackAdapter<TaoliResp<T>>() {
    override fun onSuccessProxy(data: TaoliResp<T>, e: TaoliException?) {
        if (data.isOk) {
            onSuccess(data)
            return
        }

        // Code OK with null data becomes UNKNOWN_DATA_CONTENT_EMPTY; other codes go through
        // intCode, so "abc" becomes UNKNOWN_ILLEGAL_CODE.
        if (data.isCodeOk) {
            // code ok 但 data 为空
            onErrorProxy(TaoliCode.UNKNOWN_DATA_CONTENT_EMPTY, data.msg, e)
        } else {
            onErrorProxy(data.intCode, data.msg, e)
        }
    }
}
