// Stand-in for Stripe's ConfirmPaymentIntentParams (com.stripe:stripe-android; billing, not
// rebuilt): what confirming an order's payment intent needs. Kotlin, since callers pass named
// arguments.
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val clientSecret: String,
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodCreateParams(
            paymentMethodCreateParams: PaymentMethodCreateParams,
            clientSecret: String,
        ): ConfirmPaymentIntentParams = ConfirmPaymentIntentParams(paymentMethodCreateParams, clientSecret)
    }
}
