// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the network plugin, kept by the client; it shows nothing.
package com.facebook.flipper.plugins.network;

import com.facebook.flipper.core.FlipperPlugin;

public class NetworkFlipperPlugin implements FlipperPlugin {

    @Override
    public String getId() {
        return "Network";
    }
}
