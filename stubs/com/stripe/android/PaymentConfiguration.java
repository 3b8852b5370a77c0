// Stand-in for Stripe's PaymentConfiguration (com.stripe:stripe-android; billing, not rebuilt):
// keeps the publishable key it is given (in SharedPreferences) and hands it back.
package com.stripe.android;

import android.content.Context;

/**
 * Keeps only the publishable key; Stripe's PaymentConfiguration also accepts an optional connected
 * account id in init(), which has no counterpart here.
 */
public class PaymentConfiguration {

    private static final String PREFS = "stripe_stand_in";
    private static final String KEY_PUBLISHABLE_KEY = "publishable_key";

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_PUBLISHABLE_KEY, publishableKey).apply();
    }

    public static PaymentConfiguration getInstance(Context context) {
        String key = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_PUBLISHABLE_KEY, null);
        if (key == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return new PaymentConfiguration(key);
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
