// Stand-in for Stripe's payment confirmation screen (com.stripe:stripe-android; billing, not
// rebuilt): it takes no payment. It returns at once, saying the payment intent still needs a
// payment method because card payments are not available in this build.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.stripe.android.model.StripeIntent;

public class PaymentConfirmActivity extends Activity {

    public static final String EXTRA_CLIENT_SECRET = "client_secret";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_FAILURE_MESSAGE = "failure_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_STATUS, StripeIntent.Status.RequiresPaymentMethod.getCode())
                .putExtra(EXTRA_FAILURE_MESSAGE, "Card payments are not available in this build (billing stand-in)."));
        finish();
    }
}
