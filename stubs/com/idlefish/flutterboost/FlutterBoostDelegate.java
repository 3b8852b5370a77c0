// Stand-in for FlutterBoost's delegate interface (com.idlefish.flutterboost, not served; a Flutter
// host): the app's answer to "open this native page" and "open this Flutter page".
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
