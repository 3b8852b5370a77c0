// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the navigation plugin, kept by the client; it shows nothing.
package com.facebook.flipper.plugins.navigation;

import com.facebook.flipper.core.FlipperPlugin;

public class NavigationFlipperPlugin implements FlipperPlugin {

    private static final NavigationFlipperPlugin INSTANCE = new NavigationFlipperPlugin();

    public static NavigationFlipperPlugin getInstance() {
        return INSTANCE;
    }

    @Override
    public String getId() {
        return "Navigation";
    }
}
