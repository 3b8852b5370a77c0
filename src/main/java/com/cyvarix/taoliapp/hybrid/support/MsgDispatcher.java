/*
 * Routes messages from the message channel to registered MsgHandler objects by handler key. It
 * also hands each registered handler the shared channel for sending messages back to Flutter. The
 * constructor makes it the channel's single MessageCallback, replacing any earlier one.
 */
package com.cyvarix.taoliapp.hybrid.support;

import androidx.collection.ArrayMap;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

public class MsgDispatcher implements MsgProcessChannel.MessageCallback {

    private final Map<String, MsgHandler> mMsgHandlerMap = new ArrayMap<>();
    private final MsgProcessChannel msgChannel;

    public MsgDispatcher(MsgProcessChannel msgChannel) {
        this.msgChannel = msgChannel;
        this.msgChannel.setHandler(this);
    }

    /**
     * Only this varargs form is synchronized; the single-handler form, unregister and lookups take
     * no lock.
     */
    public synchronized void registers(MsgHandler... msgHandlers) {
        if (msgHandlers == null) {
            return;
        }
        for (MsgHandler handler: msgHandlers) {
            registers(handler);
        }
    }

    public void registers(MsgHandler msgHandler) {
        if (msgHandler == null) {
            return;
        }
        msgHandler.setMsgChannel(msgChannel);
        // A second handler with the same key replaces the first in the map, though the first still
        // holds the channel.
        mMsgHandlerMap.put(msgHandler.getHandlerKey(), msgHandler);
    }

    public void unregister(String handlerKey) {
        mMsgHandlerMap.remove(handlerKey);
    }

    public <T extends MsgHandler> T getMsgHandler(String handlerKey) {
        // Unchecked cast: a wrong T fails where the caller uses the result.
        return (T) mMsgHandlerMap.get(handlerKey);
    }

    @Override
    public void onMessage(
            String handlerKey, String mode, String key,
            ArgumentsBody body,
            BasicMessageChannel.Reply<Object> reply
    ) {
        if (handlerKey != null) {
            MsgHandler msgHandler = getMsgHandler(handlerKey);
            // A key with no registered handler is answered with null.
            if (msgHandler == null) {
                reply.reply(null);
                return;
            }
            msgHandler.handleMessage(mode, key, body, reply);
        }
    }
}
