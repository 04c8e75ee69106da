package io.flutter.plugin.common;

import android.util.Log;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Flutter's MethodChannel (not served): method calls over a BinaryMessenger, encoded with the
 * stand-in StandardMessageCodec. A call is the list [method, arguments]; its answer is [result] on success,
 * [code, message, details] on error, and no reply (null) when the method is not implemented or nothing
 * handles the channel.
 */
public final class MethodChannel {
    /**
     * Calls and answers travel here as plain lists in this stub's own codec, whereas Flutter's
     * MethodChannel uses a StandardMethodCodec with its own call and result envelopes.
     */
    private static final StandardMessageCodec CODEC = new StandardMessageCodec();
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Calls the method on the other side; callback gets its answer. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, CODEC.encodeMessage(Arrays.asList(method, arguments)), callback == null ? null : reply -> {
            List<?> answer = (List<?>) CODEC.decodeMessage(reply);
            if (answer == null) {
                callback.notImplemented();
            } else if (answer.size() == 1) {
                callback.success(answer.get(0));
            } else {
                callback.error((String) answer.get(0), (String) answer.get(1), answer.get(2));
            }
        });
    }

    /** Handles the calls that arrive on this channel; null clears the handler. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(CODEC.encodeMessage(Arrays.asList(result)));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply.reply(CODEC.encodeMessage(Arrays.asList(code, message, details)));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(CODEC.encodeMessage(Arrays.asList("error", e.getMessage(), Log.getStackTraceString(e))));
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
