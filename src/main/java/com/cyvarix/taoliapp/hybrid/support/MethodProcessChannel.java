/*
 * Multiplexes many handlers over one Flutter MethodChannel by encoding the handler key into the
 * method name as method@key. Outgoing calls are built with that encoding. Incoming calls are split
 * back into key and bare method, re-wrapped in a new MethodCall and passed to the single
 * registered MethodCallback.
 */
package com.cyvarix.taoliapp.hybrid.support;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

public class MethodProcessChannel implements MethodChannel.MethodCallHandler {

    public static final String HANDLER_KEY_SYMBOL = "@";

    private final MethodChannel mMethodChannel;
    private MethodCallback methodCallback;

    public interface MethodCallback {
        void onMethodCall(String handlerKey, MethodCall call, MethodChannel.Result result);
    }

    public MethodProcessChannel(FlutterEngine flutterEngine, String channelName) {
        if (flutterEngine == null) {
            throw new RuntimeException("flutter engine be null");
        }
        // Calls can start arriving as soon as the handler is installed here, which may be before
        // setHandler runs.
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor(), channelName, StandardMethodCodec.INSTANCE);
        mMethodChannel.setMethodCallHandler(this);
    }

    public void setHandler(MethodCallback methodCallback) {
        this.methodCallback = methodCallback;
    }

    public void removeHandler() {
        methodCallback = null;
    }

    private String getFakeMethod(String handlerKey, String method) {
        // For example, method play and key Player give play@Player.
        return method + HANDLER_KEY_SYMBOL + handlerKey;
    }

    private String getHandlerKey(String fakeMethod) {
        // String.split treats @ as a regex that matches it literally. For play@Player the parts
        // are play and Player. A name with no @, or one ending in it such as play@, yields a
        // single part, so this method and getMethod both return null.
        String[] split = fakeMethod.split(HANDLER_KEY_SYMBOL);
        if (split.length >= 2) {
            return split[1];
        }
        return null;
    }

    private String getMethod(String fakeMethod) {
        String[] split = fakeMethod.split(HANDLER_KEY_SYMBOL);
        if (split.length >= 2) {
            return split[0];
        }
        return null;
    }

    public void invokeMethod(
            String key, String method, Object arguments,
            MethodChannel.Result callback
    ) {
        mMethodChannel.invokeMethod(getFakeMethod(key, method), arguments, callback);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String handlerKey = getHandlerKey(call.method);
        String method = getMethod(call.method);
        // Calls lacking a key or method, or arriving before a callback is set, are answered as
        // not implemented.
        if (methodCallback != null && handlerKey != null && method != null) {
            methodCallback.onMethodCall(handlerKey, new MethodCall(method, call.arguments), result);
        } else {
            result.notImplemented();
        }
    }
}
