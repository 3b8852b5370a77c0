// Stand-in for FlutterBoost's EventListener (com.idlefish.flutterboost, not served; a Flutter host):
// receives the events the Dart side sends to native code under a key.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {

    void onEvent(String key, Map<String, Object> args);
}
