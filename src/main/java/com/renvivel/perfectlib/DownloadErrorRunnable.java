/*
 * Turns a download failure and its download-and-apply callback into a Runnable that calls
 * PhotoMakeupInternal.notifyDownloadError when run.
 */
package com.renvivel.perfectlib;

public final class DownloadErrorRunnable implements Runnable {
    public final void run() {
        // The error goes first and the callback second, which is the reverse of the order
        // ApplyErrorRunnable2 uses.
        PhotoMakeupInternal.notifyDownloadError(error, callback);
    }

    public static Runnable create(Throwable throwable, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new DownloadErrorRunnable(throwable, downloadAndApplyCallback);
    }

    public DownloadErrorRunnable(Throwable throwable, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        error = throwable;
        callback = downloadAndApplyCallback;
    }

    public final Throwable error;
    public final VtoApplier.DownloadAndApplyCallback callback;
}
