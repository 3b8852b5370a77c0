/*
 * Base class for a native handler that exchanges keyed values with Flutter. Incoming messages are
 * split by mode into set and get requests. Outgoing ones are sent as GET with a reply callback, or
 * as SET without one.
 */
package com.cyvarix.taoliapp.hybrid.support;

import android.text.TextUtils;

import io.flutter.plugin.common.BasicMessageChannel;

public abstract class MsgHandler {

    private final String handlerKey;
    private MsgProcessChannel msgChannel;

    public MsgHandler() {
        this(null);
    }

    public MsgHandler(String handlerKey) {
        this.handlerKey = handlerKey == null ? getClass().getSimpleName() : handlerKey;
    }

    void setMsgChannel(MsgProcessChannel messageChannel) {
        this.msgChannel = messageChannel;
    }

    public String getHandlerKey() {
        return handlerKey;
    }

    void handleMessage(
            String mode, String key, ArgumentsBody arguments,
            BasicMessageChannel.Reply<Object> reply
    ) {
        // An empty mode or null key returns without calling reply, so the Flutter sender gets no
        // answer from this handler.
        if (TextUtils.isEmpty(mode) || key == null) {
            return;
        }
        // Only the exact mode SET counts as a set; any other non-empty mode, such as GET or get,
        // goes to onFlutterGet.
        if (TextUtils.equals("SET", mode)) {
            onFlutterSet(key, arguments, reply);
        } else {
            onFlutterGet(key, arguments, reply);
        }
    }

    public abstract void onFlutterSet(
            String key,
            ArgumentsBody arguments,
            BasicMessageChannel.Reply<Object> reply
    );

    public abstract void onFlutterGet(
            String key,
            ArgumentsBody arguments,
            BasicMessageChannel.Reply<Object> callback
    );

    public void getData(String key, BasicMessageChannel.Reply<Object> callback) {
        getData(key, null, callback);
    }

    public void getData(
            String key,
            Object arguments,
            BasicMessageChannel.Reply<Object> callback
    ) {
        msgChannel.sendMsg(getHandlerKey(), "GET", key, arguments, callback);
    }

    public void postData(String key) {
        postData(key, null);
    }

    public void postData(String key, Object arguments) {
        // A null callback means no reply is awaited.
        msgChannel.sendMsg(getHandlerKey(), "SET", key, arguments, null);
    }
}
