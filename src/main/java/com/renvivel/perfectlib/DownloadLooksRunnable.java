/*
 * Runnable that calls LookHandler.onEmptyDownloadLooks with the captured DownloadLooksCallback
 * when it runs. It holds no other state.
 */
package com.renvivel.perfectlib;

public final class DownloadLooksRunnable implements Runnable {
    public final LookHandler.DownloadLooksCallback callback;
    public DownloadLooksRunnable(final LookHandler.DownloadLooksCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final LookHandler.DownloadLooksCallback callback) {
        return new DownloadLooksRunnable(callback);
    }

    @Override
    public final void run() {
        LookHandler.onEmptyDownloadLooks(this.callback);
    }
}
