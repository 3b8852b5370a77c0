// Stand-in for the Flutter engine's DartExecutor (io.flutter, not served and a native engine; no
// Dart code runs here). It is the pipe between native code and the Dart side. Native code uses it
// as its BinaryMessenger; getDartSide() is the other end, with which the start or a test plays
// Dart: what it sends reaches the native handler of that channel (on the main thread; null reply
// when none is set), and the handlers set on it answer what native code sends. Everything native
// code sends is recorded (getMessagesSentToDart); a message that no Dart-side handler takes gets no
// reply.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> nativeHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    private final List<Message> sentToDart = new ArrayList<>();
    private final BinaryMessenger dartSide = new DartSide();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (this) {
            sentToDart.add(new Message(channel, message));
            handler = dartHandlers.get(channel);
        }
        if (handler != null) {
            handler.onMessage(copy(message), reply -> {
                if (callback != null) {
                    onMain(() -> callback.reply(copy(reply)));
                }
            });
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            nativeHandlers.remove(channel);
        } else {
            nativeHandlers.put(channel, handler);
        }
    }

    /** The Dart end of the pipe. */
    public BinaryMessenger getDartSide() {
        return dartSide;
    }

    /** What native code has sent towards Dart so far, oldest first. */
    public synchronized List<Message> getMessagesSentToDart() {
        return new ArrayList<>(sentToDart);
    }

    private static ByteBuffer copy(ByteBuffer buffer) {
        return buffer == null ? null : buffer.duplicate();
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static final class Message {
        public final String channel;
        public final ByteBuffer data;

        Message(String channel, ByteBuffer data) {
            this.channel = channel;
            this.data = data;
        }
    }

    private final class DartSide implements BinaryMessenger {

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            onMain(() -> {
                BinaryMessageHandler handler;
                synchronized (DartExecutor.this) {
                    handler = nativeHandlers.get(channel);
                }
                BinaryReply reply = r -> {
                    if (callback != null) {
                        callback.reply(copy(r));
                    }
                };
                if (handler == null) {
                    reply.reply(null);
                } else {
                    handler.onMessage(copy(message), reply);
                }
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            synchronized (DartExecutor.this) {
                if (handler == null) {
                    dartHandlers.remove(channel);
                } else {
                    dartHandlers.put(channel, handler);
                }
            }
        }
    }
}
