/*
 * Routes method calls from the method channel to registered MethodHandler objects by handler key.
 * It also gives each registered handler the shared channel so the handler can call back into
 * Flutter. The constructor makes this dispatcher the channel's single MethodCallback, so a second
 * dispatcher on the same channel displaces the first.
 */
package com.cyvarix.taoliapp.hybrid.support;

import androidx.collection.ArrayMap;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class MethodDispatcher implements MethodProcessChannel.MethodCallback {

    private final Map<String, MethodHandler> mMethodHandlerMap = new ArrayMap<>();
    private final MethodProcessChannel methodChannel;

    public MethodDispatcher(MethodProcessChannel methodChannel) {
        this.methodChannel = methodChannel;
        this.methodChannel.setHandler(this);
    }

    /**
     * Only this varargs form is synchronized; the single-handler form, unregister and lookups take
     * no lock.
     */
    public synchronized void registers(MethodHandler... methodHandlers) {
        if (methodHandlers == null) {
            return;
        }
        for (MethodHandler handler: methodHandlers) {
            registers(handler);
        }
    }

    public void registers(MethodHandler methodHandler) {
        if (methodHandler == null) {
            return;
        }
        methodHandler.setMethodChannel(methodChannel);
        // The channel is set before insertion, so any handler found in the map can already invoke
        // Flutter methods.
        mMethodHandlerMap.put(methodHandler.getHandlerKey(), methodHandler);
    }

    public void unregister(String handlerKey) {
        mMethodHandlerMap.remove(handlerKey);
    }

    public <T extends MethodHandler> T getMethodHandler(String handlerKey) {
        return (T) mMethodHandlerMap.get(handlerKey);
    }

    @Override
    public void onMethodCall(String handlerKey, MethodCall call, MethodChannel.Result result) {
        if (handlerKey != null) {
            MethodHandler methodHandler = getMethodHandler(handlerKey);
            // A key with no registered handler is answered as not implemented.
            if (methodHandler == null) {
                result.notImplemented();
                return;
            }
            methodHandler.handleMethodCall(call, result);
        }
    }
}
