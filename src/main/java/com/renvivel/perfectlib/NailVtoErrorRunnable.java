/*
 * Runnable that captures an owner, the failure and the ProductIdCallback, and when run hands all
 * three to NailVtoApplierBase.onGetProductIdsPrepareFailed. Capturing the error at construction
 * lets the report run later, on whatever thread executes the task, with the error object
 * unchanged.
 */
package com.renvivel.perfectlib;

/**
 * Reports a get-product-ids failure that happened before the task was queued.
 */
public final class NailVtoErrorRunnable implements Runnable {
    public final NailVtoApplierBase owner;
    public final Throwable error;
    public final NailVtoApplier.ProductIdCallback callback;

    public NailVtoErrorRunnable(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ProductIdCallback callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    public static Runnable create(NailVtoApplierBase owner, Throwable error, NailVtoApplier.ProductIdCallback callback) {
        return new NailVtoErrorRunnable(owner, error, callback);
    }

    @Override
    public final void run() {
        NailVtoApplierBase.onGetProductIdsPrepareFailed(owner, error, callback);
    }
}
