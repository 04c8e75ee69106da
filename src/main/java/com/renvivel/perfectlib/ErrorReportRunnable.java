package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class ErrorReportRunnable implements Runnable {
    /**
     * Captures the owner, the failure and the callback so the error report can run later, for
     * example on another thread.
     */
    public static Runnable create(ContentLoader owner, Throwable throwable, ContentLoader.BitmapCallback callback) {
        return new ErrorReportRunnable(owner, throwable, callback);
    }

    public final ContentLoader owner;
    public final Throwable throwable;
    public final ContentLoader.BitmapCallback callback;

    public ErrorReportRunnable(ContentLoader owner, Throwable throwable, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.throwable = throwable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // All three captured values are passed through unchanged; the throwable is reported as
        // given, without wrapping.
        ContentLoader.clearAllEffectsError(owner, throwable, callback);
    }
}
