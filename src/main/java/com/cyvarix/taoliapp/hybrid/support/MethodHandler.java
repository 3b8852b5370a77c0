/*
 * Base class for a native handler that answers Flutter method calls addressed to its key. It can
 * also invoke Flutter methods under the same key through the channel a dispatcher assigns at
 * registration.
 */
package com.cyvarix.taoliapp.hybrid.support;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class MethodHandler {

    private final String handlerKey;
    private MethodProcessChannel methodChannel;

    public MethodHandler() {
        this(null);
    }

    public MethodHandler(String handlerKey) {
        // Without an explicit key the class's simple name is used, so a subclass named
        // LocationHandler gets the key LocationHandler.
        this.handlerKey = handlerKey == null ? getClass().getSimpleName() : handlerKey;
    }

    void setMethodChannel(MethodProcessChannel messageChannel) {
        this.methodChannel = messageChannel;
    }

    public String getHandlerKey() {
        return handlerKey;
    }

    void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        onFlutterMethodCall(call, result);
    }

    public abstract void onFlutterMethodCall(MethodCall call, MethodChannel.Result result);

    public void invokeMethod(String method, MethodChannel.Result result) {
        invokeMethod(method, null, result);
    }

    public void invokeMethod(
            String method, Object arguments,
            MethodChannel.Result callback
    ) {
        // Requires prior registration; until then the channel field is null.
        methodChannel.invokeMethod(getHandlerKey(), method, arguments, callback);
    }
}
