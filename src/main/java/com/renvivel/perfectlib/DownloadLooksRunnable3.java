/*
 * Packages a DownloadLooksCallback and an int so that LookHandler.reportInitialProgress can be
 * deferred as a Runnable and called later with both values.
 */
package com.renvivel.perfectlib;

public final class DownloadLooksRunnable3 implements Runnable {

    public final LookHandler.DownloadLooksCallback a;
    /**
     * Captured once, so every run passes the same value to reportInitialProgress.
     */
    public final int b;

    public DownloadLooksRunnable3(LookHandler.DownloadLooksCallback downloadLooksCallback, int i) {
        this.a = downloadLooksCallback;
        this.b = i;
    }

    public static Runnable create(LookHandler.DownloadLooksCallback downloadLooksCallback, int i) {
        return new DownloadLooksRunnable3(downloadLooksCallback, i);
    }

    @Override
    public final void run() {
        LookHandler.reportInitialProgress(this.a, this.b);
    }
}
