// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// a plugin the client would show in the desktop app, named by its id.
package com.facebook.flipper.core;

public interface FlipperPlugin {

    String getId();
}
