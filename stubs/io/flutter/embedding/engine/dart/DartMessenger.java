package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Flutter engine's messenger (the engine and the Dart app are not in the tree
 * and not served): an in-process BinaryMessenger. Both sides register their channel handlers on
 * the same instance, and a message goes at once, on the caller's thread, to the handler of its
 * channel; with no handler the reply is null, as when Dart has not registered the channel.
 * Where both sides listen on one channel (a method channel), Dart takes its own end, dartSide():
 * what the host sends goes to Dart's handler of the channel when there is one, and what Dart sends
 * goes to the host's handler.
 * Each side gets its own read-only view of a message or reply. As in the engine, an exception
 * that escapes a handler is logged and answered with a null reply.
 */
public final class DartMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final BinaryMessenger dartSide = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(handlers.get(channel), channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            register(dartHandlers, channel, handler);
        }
    };

    /** Dart's end of the messenger. */
    public BinaryMessenger dartSide() {
        return dartSide;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = dartHandlers.get(channel);
        // With no Dart handler, the host's message goes to the host's own handler of that channel;
        // the engine's messenger sends it only to Dart, and a missing Dart handler gives a null
        // reply.
        deliver(handler != null ? handler : handlers.get(channel), channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(handlers, channel, handler);
    }

    private static void register(Map<String, BinaryMessageHandler> map, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            map.remove(channel);
        } else {
            map.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback == null ? r -> { } : r -> callback.reply(copy(r));
        if (handler == null) {
            reply.reply(null);
        } else {
            try {
                handler.onMessage(copy(message), reply);
            } catch (RuntimeException e) {
                Log.e("DartMessenger", "Uncaught exception in the handler of " + channel, e);
                reply.reply(null);
            }
        }
    }

    private static ByteBuffer copy(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        return buffer.asReadOnlyBuffer();
    }
}
