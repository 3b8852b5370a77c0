// Stand-in for Stripe's ApiResultCallback (com.stripe:stripe-android; billing, not rebuilt): gets
// the result of a Stripe call, or the error.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
