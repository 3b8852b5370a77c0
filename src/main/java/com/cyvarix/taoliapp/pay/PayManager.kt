/*
 * Configures the Stripe SDK with a publishable key, choosing the live key when release is true and
 * the test key otherwise.
 */
package com.cyvarix.taoliapp.pay

import android.content.Context
import com.stripe.android.PaymentConfiguration

object PayManager {

    private const val STRIPE_PUBLISHABLE_KEY_TEST = "YOUR_STRIPE_PUBLISHABLE_KEY_TEST"
    private const val STRIPE_PUBLISHABLE_KEY_LIVE = "YOUR_STRIPE_PUBLISHABLE_KEY_LIVE"

    fun setup(context: Context, release: Boolean) {
        // The release flag picks the key PayActivity reads back from PaymentConfiguration.
        PaymentConfiguration.init(context, getPublishableKey(release))
    }

    private fun getPublishableKey(release: Boolean) =
        if (release) STRIPE_PUBLISHABLE_KEY_LIVE else STRIPE_PUBLISHABLE_KEY_TEST
}
