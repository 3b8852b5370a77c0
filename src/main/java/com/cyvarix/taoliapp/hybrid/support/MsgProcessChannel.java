/*
 * Carries keyed get and set messages between native handlers and Flutter over one
 * BasicMessageChannel. Every message is a map of four fields: handlerKey, mode, key and arguments.
 * sendMsg builds that map for outgoing messages. onMessage reads the same fields from incoming
 * ones, wraps the arguments in an ArgumentsBody and forwards them to the single MessageCallback.
 * The standard codec carries the map, so arguments must be types it can encode.
 */
package com.cyvarix.taoliapp.hybrid.support;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cyvarix.taoli.fx.common.EnvConfig;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Map;

public class MsgProcessChannel implements BasicMessageChannel.MessageHandler<Object> {

    public static final String HANDLER_KEY = "handlerKey";
    public static final String MODE = "mode";
    public static final String KEY = "key";
    public static final String ARGUMENTS = "arguments";

    private final BasicMessageChannel<Object> mMessageChannel;
    private MessageCallback messageCallback;

    public interface MessageCallback {
        /**
         * flutter 向 android 发送消息回调
         * @param handlerKey handler key
         * @param mode message 模式
         * @param key key
         * @param arguments arguments
         * @param result return result
         */
        void onMessage(
                String handlerKey, String mode, String key,
                ArgumentsBody arguments,
                BasicMessageChannel.Reply<Object> result
        );
    }

    public MsgProcessChannel(FlutterEngine flutterEngine, String channelName) {
        if (flutterEngine == null) {
            throw new RuntimeException("flutter engine be null");
        }
        // Incoming messages are accepted as soon as this handler is installed, which may be before
        // setHandler runs; onMessage then drops them.
        mMessageChannel = new BasicMessageChannel<>(flutterEngine.getDartExecutor(), channelName, StandardMessageCodec.INSTANCE);
        mMessageChannel.setMessageHandler(this);
    }

    public void setHandler(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public void removeHandler() {
        messageCallback = null;
    }

    private Map<Object, Object> getMsgMap(
            String handlerKey, String mode, String key,
            Object arguments
    ) {
        // Absent values, such as the null arguments from postData(key), are still stored as null
        // entries under their names.
        final Map<Object, Object> msgMap = new ArrayMap<>();
        msgMap.put(HANDLER_KEY, handlerKey);
        msgMap.put(MODE, mode);
        msgMap.put(KEY, key);
        msgMap.put(ARGUMENTS, arguments);
        return msgMap;
    }

    private String getHandlerKey(Object oMsg) {
        if (oMsg instanceof Map) {
            // A value that is present but not a String throws ClassCastException; a message that
            // is not a Map yields null here and in the other getters.
            return (String) ((Map) oMsg).get(HANDLER_KEY);
        }
        return null;
    }

    private String getKey(Object oMsg) {
        if (oMsg instanceof Map) {
            return (String) ((Map) oMsg).get(KEY);
        }
        return null;
    }

    private String getMode(Object oMsg) {
        if (oMsg instanceof Map) {
            return (String) ((Map) oMsg).get(MODE);
        }
        return null;
    }

    private Object getArguments(Object oMsg) {
        if (oMsg instanceof Map) {
            return ((Map) oMsg).get(ARGUMENTS);
        }
        return null;
    }

    public void sendMsg(
            String handlerKey, String mode, String key, Object arguments,
            BasicMessageChannel.Reply<Object> callback
    ) {
        // The null-key check runs only when EnvConfig.isDebug() returns true; otherwise the
        // message is sent with a null key.
        if (EnvConfig.isDebug() && key == null) {
            throw new AssertionError("Parameter key must not be null.");
        }
        final Map<Object, Object> msgMap = getMsgMap(handlerKey, mode, key, arguments);
        mMessageChannel.send(msgMap, callback);
    }

    @Override
    public void onMessage(Object oMsg, BasicMessageChannel.Reply<Object> callback) {
        String handlerKey = getHandlerKey(oMsg);
        String mode = getMode(oMsg);
        String key = getKey(oMsg);
        Object arguments = getArguments(oMsg);
        // A message that fails any of these checks is dropped without calling callback, so the
        // Flutter sender gets no reply from this side.
        if (messageCallback != null && handlerKey != null && !TextUtils.isEmpty(mode) && key != null) {
            messageCallback.onMessage(handlerKey, mode, key, new ArgumentsBody(arguments), callback);
        }
    }
}
