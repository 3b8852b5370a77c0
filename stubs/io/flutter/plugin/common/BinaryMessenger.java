// Stand-in for the Flutter engine's BinaryMessenger (io.flutter, not served and a native engine):
// the two-way pipe of byte messages between native code and the Dart side, by channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Sends a message on a channel; callback, if any, gets the other side's reply (null for none). */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets (or with null clears) the handler of messages that arrive on a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
