/*
 * Actions PayActivity sends to its view model: create an order, report a Stripe outcome, or
 * cancel. CreateOrder requires payType.
 */
package com.cyvarix.taoliapp.pay

sealed class PayEvent {

    class CreateOrder(
        val courseId: String = "",
        val courseName: String = "",
        val coursePrice: Double = 0.0,
        val productTag: String = "",
        val payType: Int
    ) : PayEvent()

    object StripePaySuccess : PayEvent()
    class StripePayError(val message: String) : PayEvent()

    object CancelPay : PayEvent()
}
