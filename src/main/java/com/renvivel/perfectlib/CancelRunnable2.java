/*
 * Wraps a Cancelable as a Runnable, so each run calls cancel on the object given at construction.
 */
package com.renvivel.perfectlib;

public final class CancelRunnable2 implements Runnable {
    public final Cancelable cancelable;

    public CancelRunnable2(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Runnable create(Cancelable cancelable) {
        return new CancelRunnable2(cancelable);
    }

    @Override
    public void run() {
        this.cancelable.cancel();
    }
}
