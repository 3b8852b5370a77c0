/*
 * Effects PayActivity renders once: toast messages, or a result passed to Flutter.
 */
package com.cyvarix.taoliapp.pay

sealed class PayEffect {
    class HadPaid(val message: String) : PayEffect()
    class PayError(val message: String) : PayEffect()
    class NotifyFlutter(
        val courseId: String,
        val orderNum: String,
        val result: Int,
    ) : PayEffect()
}
