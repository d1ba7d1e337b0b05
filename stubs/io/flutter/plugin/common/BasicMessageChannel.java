// Stand-in: Flutter's io.flutter.plugin.common.BasicMessageChannel, codec-typed messages with replies over a
// BinaryMessenger (the channel type Pigeon's generated code uses).
package io.flutter.plugin.common;

import android.util.Log;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Flutter's channel also has a one-argument send; here the messenger always gets a reply
     * callback, even when callback is null, and that callback then drops the reply.
     */
    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), reply -> {
            if (callback != null) callback.reply(codec.decodeMessage(reply));
        });
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMessage(codec.decodeMessage(message), result -> reply.reply(codec.encodeMessage(result)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
