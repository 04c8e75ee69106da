/*
 * Runnable that calls execute() on the SdkInitHandler captured at creation, so the handler's work
 * runs wherever and whenever this Runnable is scheduled.
 */
package com.renvivel.perfectlib;

public final class OperationRunnable implements Runnable {

    public final SdkInit.SdkInitHandler handler;

    public static Runnable create(SdkInit.SdkInitHandler handler) {
        return new OperationRunnable(handler);
    }

    public OperationRunnable(SdkInit.SdkInitHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.execute();
    }
}
