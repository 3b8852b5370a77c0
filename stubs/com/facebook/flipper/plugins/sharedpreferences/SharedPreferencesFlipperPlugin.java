// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the shared preferences plugin, kept by the client; it shows nothing.
package com.facebook.flipper.plugins.sharedpreferences;

import android.content.Context;

import com.facebook.flipper.core.FlipperPlugin;

public class SharedPreferencesFlipperPlugin implements FlipperPlugin {

    public SharedPreferencesFlipperPlugin(Context context) {
    }

    @Override
    public String getId() {
        return "Preferences";
    }
}
