// Stand-in for Stripe's PaymentIntentResult (com.stripe:stripe-android; billing, not rebuilt): the
// payment intent after a confirmation, and why it failed when it did.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public class PaymentIntentResult {

    private final PaymentIntent intent;
    private final String failureMessage;

    PaymentIntentResult(PaymentIntent intent, String failureMessage) {
        this.intent = intent;
        this.failureMessage = failureMessage;
    }

    public PaymentIntent getIntent() {
        return intent;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
