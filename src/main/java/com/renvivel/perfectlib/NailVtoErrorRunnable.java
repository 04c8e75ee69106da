package com.renvivel.perfectlib;

public final class NailVtoErrorRunnable implements Runnable {
    public final NailVtoApplierBase applier;
    public final Throwable error;
    public final NailVtoApplier.ProductIdCallback callback;

    public NailVtoErrorRunnable(NailVtoApplierBase nailVtoApplierBase, Throwable error, NailVtoApplier.ProductIdCallback callback) {
        this.applier = nailVtoApplierBase;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase nailVtoApplierBase, Throwable error, NailVtoApplier.ProductIdCallback callback) {
        return new NailVtoErrorRunnable(nailVtoApplierBase, error, callback);
    }

    @Override
    public void run() {
        // The applier, error and callback are captured at creation, so the failure is reported
        // later, on whatever thread runs this.
        NailVtoApplierBase.onGetProductIdsFailed(this.applier, this.error, this.callback);
    }
}
