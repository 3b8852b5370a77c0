// Stand-in for Stripe's payment client (com.stripe:stripe-android; billing, not rebuilt). It answers
// unpaid: confirmPayment() opens PaymentConfirmActivity, which takes no payment and returns at once,
// and onPaymentResult() then reports the intent as still needing a payment method, with the reason.
// The result is read from what that activity returned (status and failure message extras).
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentConfirmActivity;

public class Stripe {

    public static final int PAYMENT_REQUEST_CODE = 50000;

    private final String publishableKey;
    private String clientSecret;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams confirmPaymentIntentParams) {
        clientSecret = confirmPaymentIntentParams.getClientSecret();
        activity.startActivityForResult(new Intent(activity, PaymentConfirmActivity.class)
                .putExtra(PaymentConfirmActivity.EXTRA_CLIENT_SECRET, clientSecret), PAYMENT_REQUEST_CODE);
    }

    /** Returns false for a result that is not a payment confirmation's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return false;
        }
        StripeIntent.Status status;
        String failureMessage;
        if (data == null) {
            status = StripeIntent.Status.Canceled;
            failureMessage = "The payment was canceled.";
        } else {
            status = StripeIntent.Status.fromCode(data.getStringExtra(PaymentConfirmActivity.EXTRA_STATUS));
            failureMessage = data.getStringExtra(PaymentConfirmActivity.EXTRA_FAILURE_MESSAGE);
        }
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(clientSecret, status), failureMessage));
        return true;
    }
}
