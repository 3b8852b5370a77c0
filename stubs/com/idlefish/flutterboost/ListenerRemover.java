// Stand-in for FlutterBoost's ListenerRemover (com.idlefish.flutterboost, not served; a Flutter
// host): takes back an event listener that addEventListener added.
package com.idlefish.flutterboost;

public interface ListenerRemover {

    void remove();
}
