// Stand-in for Stripe's PaymentMethodCreateParams (com.stripe:stripe-android; billing, not
// rebuilt): the card details a payment method would be made from.
package com.stripe.android.model;

public class PaymentMethodCreateParams {

    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    private PaymentMethodCreateParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public static PaymentMethodCreateParams createCard(String number, int expMonth, int expYear, String cvc) {
        return new PaymentMethodCreateParams(number, expMonth, expYear, cvc);
    }
}
