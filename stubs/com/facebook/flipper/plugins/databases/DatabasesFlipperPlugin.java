// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the databases plugin, kept by the client; it shows nothing.
package com.facebook.flipper.plugins.databases;

import android.content.Context;

import com.facebook.flipper.core.FlipperPlugin;

public class DatabasesFlipperPlugin implements FlipperPlugin {

    public DatabasesFlipperPlugin(Context context) {
    }

    @Override
    public String getId() {
        return "Databases";
    }
}
