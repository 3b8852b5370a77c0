// Stand-in for Stripe's CardValidCallback (com.stripe:stripe-android; billing, not rebuilt): told,
// on each change of a card widget, whether the card is complete and valid, and which fields are not.
package com.stripe.android.view;

import java.util.Set;

public interface CardValidCallback {

    void onInputChanged(boolean isValid, Set<Fields> invalidFields);

    enum Fields {
        Number,
        Expiry,
        Cvc
    }
}
