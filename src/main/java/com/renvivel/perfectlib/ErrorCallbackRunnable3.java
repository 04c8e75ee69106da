/*
 * Runnable that captures a Throwable and a DownloadAndApplyCallback; running it calls
 * PhotoMakeupInternal.onApplyLookGuidError with both, so the failure report happens on whichever
 * thread executes it.
 */
package com.renvivel.perfectlib;

public final class ErrorCallbackRunnable3 implements Runnable {

    public final Throwable error;

    public final VtoApplier.DownloadAndApplyCallback callback;

    public ErrorCallbackRunnable3(Throwable error, VtoApplier.DownloadAndApplyCallback callback) {
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(Throwable th, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new ErrorCallbackRunnable3(th, downloadAndApplyCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoMakeupInternal.onApplyLookGuidError(this.error, this.callback);
    }
}
