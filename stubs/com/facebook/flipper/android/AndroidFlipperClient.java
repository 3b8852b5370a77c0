// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the app's one client.
package com.facebook.flipper.android;

import android.content.Context;

import com.facebook.flipper.core.FlipperClient;

public final class AndroidFlipperClient {

    private static FlipperClient client;

    public static synchronized FlipperClient getInstance(Context context) {
        if (client == null) {
            client = new FlipperClient();
        }
        return client;
    }
}
