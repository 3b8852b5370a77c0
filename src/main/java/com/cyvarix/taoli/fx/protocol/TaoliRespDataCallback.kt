/*
 * Unwraps the response so subclasses receive only the payload, which the isOk check upstream keeps
 * non-null.
 */
package com.cyvarix.taoli.fx.protocol

abstract class TaoliRespDataCallback<T> : TaoliRespCallback<T>() {
    override fun onSuccess(data: TaoliResp<T>) {
        onDataSuccess(data.data)
    }

    abstract fun onDataSuccess(data: T)

    override fun onError(code: Int, message: String, e: TaoliException) {

    }
}
