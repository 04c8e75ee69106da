/*
 * Runnable that calls AbstractJewelryApplier.onApplyError with the applier, Throwable and
 * DownloadAndApplyCallback captured at construction.
 */
package com.renvivel.perfectlib;

public final class JewelryApplyErrorRunnable implements Runnable {

    public final AbstractJewelryApplier applier;

    public final Throwable error;

    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public JewelryApplyErrorRunnable(AbstractJewelryApplier applier, Throwable error, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        this.applier = applier;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(AbstractJewelryApplier abstractJewelryApplier, Throwable th, JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new JewelryApplyErrorRunnable(abstractJewelryApplier, th, downloadAndApplyCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // onApplyError is static and receives the applier explicitly, so it works on the applier
        // captured here at construction.
        AbstractJewelryApplier.onApplyError(this.applier, this.error, this.callback);
    }
}
