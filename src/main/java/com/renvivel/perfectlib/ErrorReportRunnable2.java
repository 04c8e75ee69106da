/*
 * Runnable that delivers a captured failure by calling
 * BaseNecklaceApplier.onGetProductIdsPreTaskFailed with the applier, the Throwable and the
 * ProductIdsCallback, all fixed at construction.
 */
package com.renvivel.perfectlib;

public final class ErrorReportRunnable2 implements Runnable {
    public final BaseNecklaceApplier applier;
    public final Throwable throwable;
    public final BaseNecklaceApplier.ProductIdsCallback callback;

    public ErrorReportRunnable2(BaseNecklaceApplier applier, Throwable throwable, BaseNecklaceApplier.ProductIdsCallback callback) {
        this.applier = applier;
        this.throwable = throwable;
        this.callback = callback;
    }

    public static Runnable create(BaseNecklaceApplier applier, Throwable throwable, BaseNecklaceApplier.ProductIdsCallback callback) {
        return new ErrorReportRunnable2(applier, throwable, callback);
    }

    @Override
    public final void run() {
        // Running it more than once repeats the report; nothing here guards against a second run.
        BaseNecklaceApplier.onGetProductIdsPreTaskFailed(this.applier, this.throwable, this.callback);
    }
}
