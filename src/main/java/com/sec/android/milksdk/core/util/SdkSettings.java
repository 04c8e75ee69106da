/*
 * Holds one process-wide error handler in a static field that the app sets at start.
 */
package com.sec.android.milksdk.core.util;

/** Settings the app hands the SDK at start: the handler that SDK errors are reported to. */
public final class SdkSettings {

    /** Told of an error the SDK caught and did not rethrow. */
    public interface ErrorHandler {
        void onError(String tag, Throwable error);
    }

    /**
     * volatile makes a handler set on one thread visible to reads on another.
     */
    private static volatile ErrorHandler errorHandler;

    private SdkSettings() {
    }

    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }
}
