package com.renvivel.perfectlib;

/**
 * Runnable that reports a failed look apply through NailVtoApplierBase with its captured source,
 * error and callback.
 */
public final class NailFailureRunnable implements Runnable {
    public final NailVtoApplier.DownloadAndApplyCallback callback;
    public final Throwable error;
    public final NailVtoApplierBase source;

    public NailFailureRunnable(final NailVtoApplierBase nailVtoApplierBase, final Throwable throwable, final NailVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        this.source = nailVtoApplierBase;
        this.error = throwable;
        this.callback = downloadAndApplyCallback;
    }

    public static Runnable create(final NailVtoApplierBase source, final Throwable error, final NailVtoApplier.DownloadAndApplyCallback callback) {
        return new NailFailureRunnable(source, error, callback);
    }

    @Override
    public final void run() {
        // Parameter order differs from the constructor only in naming; source, error, callback are
        // passed in that order.
        NailVtoApplierBase.onApplyLookFailed(this.source, this.error, this.callback);
    }
}
