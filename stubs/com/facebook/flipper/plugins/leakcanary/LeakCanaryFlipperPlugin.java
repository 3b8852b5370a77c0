// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the LeakCanary plugin, kept by the client; it reports nothing.
package com.facebook.flipper.plugins.leakcanary;

import com.facebook.flipper.core.FlipperPlugin;

public class LeakCanaryFlipperPlugin implements FlipperPlugin {

    @Override
    public String getId() {
        return "LeakCanary";
    }
}
