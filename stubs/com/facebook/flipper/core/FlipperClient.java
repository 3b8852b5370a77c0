// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the client keeps the plugins it is given and whether it was started; nothing is sent anywhere.
package com.facebook.flipper.core;

import java.util.ArrayList;
import java.util.List;

public class FlipperClient {

    private final List<FlipperPlugin> plugins = new ArrayList<>();
    private boolean started;

    public void addPlugin(FlipperPlugin plugin) {
        plugins.add(plugin);
    }

    public void start() {
        started = true;
    }
}
