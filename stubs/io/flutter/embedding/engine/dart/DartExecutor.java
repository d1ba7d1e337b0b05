// Stand-in: Flutter's DartExecutor, the engine's BinaryMessenger between the platform side and Dart. No Dart VM
// runs here: the Dart end is a second messenger, getDartSide(), through which a caller plays Dart. What one end
// sends reaches the handler that the other end set for the channel, and the reply comes back; with no handler the
// reply is null, as in Flutter.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final DartExecutor otherEnd;

    public DartExecutor() {
        otherEnd = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor otherEnd) {
        this.otherEnd = otherEnd;
    }

    /** The Dart end: channels made on it send to the platform's handlers and receive what the platform sends. */
    public BinaryMessenger getDartSide() {
        return otherEnd;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = result -> {
            if (callback != null) callback.reply(sent(result));
        };
        BinaryMessageHandler handler = otherEnd.handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            // The handler runs at once on the sending thread, and a reply made right away reaches
            // the callback before send returns. In Flutter, platform handlers run on the main
            // thread and Dart's replies arrive later.
            handler.onMessage(sent(message), reply);
        } catch (RuntimeException e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** As Flutter's messenger, bytes 0..position() go across; the receiver reads them from position 0. */
    private static ByteBuffer sent(ByteBuffer buffer) {
        if (buffer == null) return null;
        ByteBuffer bytes = buffer.duplicate();
        bytes.flip();
        ByteBuffer copy = ByteBuffer.allocateDirect(bytes.remaining());
        copy.put(bytes);
        copy.flip();
        return copy;
    }
}
