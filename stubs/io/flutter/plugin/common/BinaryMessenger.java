package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's BinaryMessenger (io.flutter:flutter_embedding, not served):
 * named binary channels between the host (Android) side and the Dart side. The in-process
 * implementation is io.flutter.embedding.engine.dart.DartMessenger.
 */
public interface BinaryMessenger {
    /** Sends a message on a channel; the reply (null when nothing handles the channel) comes back through callback. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers the handler of a channel; null clears it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
