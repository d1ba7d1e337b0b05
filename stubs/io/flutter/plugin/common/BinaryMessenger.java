// Stand-in: Flutter's io.flutter.plugin.common.BinaryMessenger, the byte-message pipe between the platform
// side and Dart. Only the members the project's channels use.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Sends the message's bytes 0..position() on the channel; the reply is null when nothing handles it. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
