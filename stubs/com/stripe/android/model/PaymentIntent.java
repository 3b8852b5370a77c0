// Stand-in for Stripe's PaymentIntent (com.stripe:stripe-android; billing, not rebuilt): the
// payment intent of an order, by its client secret, and its status.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent {

    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
