// Stand-in: Flutter's io.flutter.plugin.common.EventChannel, a stream of events to Dart: Dart's "listen" and
// "cancel" method calls reach the StreamHandler, and each event goes to Dart as a success envelope.
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
    private EventSink activeSink;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if (call.method.equals("listen")) {
                if (activeSink != null) handler.onCancel(null);
                EventSink sink = new EventSink() {
                    @Override
                    public void success(Object event) {
                        if (activeSink == this) messenger.send(name, codec.encodeSuccessEnvelope(event), null);
                    }
                };
                activeSink = sink;
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink = null;
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if (call.method.equals("cancel")) {
                if (activeSink == null) {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                activeSink = null;
                // Flutter's channel catches a RuntimeException from onCancel, logs it and replies
                // with an error envelope; here it escapes without any reply.
                handler.onCancel(call.arguments);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } else {
                reply.reply(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Flutter's EventSink also has error and endOfStream; this one has only success.
     */
    public interface EventSink {
        void success(Object event);
    }
}
