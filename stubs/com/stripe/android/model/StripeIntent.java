// Stand-in for Stripe's StripeIntent (com.stripe:stripe-android; billing, not rebuilt): an intent to
// pay and the state it is in.
package com.stripe.android.model;

public interface StripeIntent {

    Status getStatus();

    enum Status {
        RequiresPaymentMethod("requires_payment_method"),
        Canceled("canceled"),
        Succeeded("succeeded");

        private final String code;

        Status(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** An unknown or missing code reads as still needing a payment method. */
        public static Status fromCode(String code) {
            for (Status status : values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return RequiresPaymentMethod;
        }
    }
}
