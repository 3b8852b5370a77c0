/*
 * Holds static state that connects native handlers to one Flutter engine over two named channels,
 * one for messages and one for method calls. init must store the engine before the first register
 * of each kind. That register lazily builds the channel and its dispatcher from whatever engine is
 * stored then, and the channel constructor throws when the engine is null. Each dispatcher is
 * built once, so a later init does not rebind an existing one. Until a handler of a kind is
 * registered, unregistering that kind does nothing and lookups return null.
 */
package com.cyvarix.taoliapp.hybrid.support;

import io.flutter.embedding.engine.FlutterEngine;

public class Hybrid {

    private static final String MSG_CHANNEL_NAME = "hybrid_msg_channel";
    private static final String METHOD_CHANNEL_NAME = "hybrid_method_channel";

    private static MsgDispatcher mMsgDispatcher;
    private static MethodDispatcher mMethodDispatcher;
    private static FlutterEngine engine;

    public static void init(FlutterEngine flutterEngine) {
        engine = flutterEngine;
    }

    public static void register(MsgHandler msgHandler) {
        if (msgHandler == null) {
            return;
        }
        if (mMsgDispatcher == null) {
            final MsgProcessChannel msgProcessChannel = new MsgProcessChannel(engine, MSG_CHANNEL_NAME);
            mMsgDispatcher = new MsgDispatcher(msgProcessChannel);
        }
        // A handler whose key is already registered replaces the earlier one.
        mMsgDispatcher.registers(msgHandler);
    }

    public static void registers(MsgHandler... msgHandlers) {
        if (msgHandlers == null) {
            return;
        }
        for (MsgHandler handler: msgHandlers) {
            register(handler);
        }
    }

    public static void unregisterMsgHandler(String handlerKey) {
        if (mMsgDispatcher != null) {
            mMsgDispatcher.unregister(handlerKey);
        }
    }

    public static void register(MethodHandler methodHandler) {
        if (methodHandler == null) {
            return;
        }
        if (mMethodDispatcher == null) {
            final MethodProcessChannel methodProcessChannel = new MethodProcessChannel(engine, METHOD_CHANNEL_NAME);
            mMethodDispatcher = new MethodDispatcher(methodProcessChannel);
        }
        mMethodDispatcher.registers(methodHandler);
    }

    public static void registers(MethodHandler... methodHandlers) {
        if (methodHandlers == null) {
            return;
        }
        for (MethodHandler handler: methodHandlers) {
            register(handler);
        }
    }

    public static void unregisterMethodHandler(String handlerKey) {
        if (mMethodDispatcher != null) {
            mMethodDispatcher.unregister(handlerKey);
        }
    }

    /**
     * Returns null when no message handler was ever registered or none has this key; the cast to T
     * is unchecked.
     */
    public static <T extends MsgHandler> T getMsgHandler(String handlerKey) {
        if (mMsgDispatcher == null) {
            return null;
        }
        return mMsgDispatcher.getMsgHandler(handlerKey);
    }

    public static <T extends MethodHandler> T getMethodHandler(String handlerKey) {
        if (mMethodDispatcher == null) {
            return null;
        }
        return mMethodDispatcher.getMethodHandler(handlerKey);
    }
}
