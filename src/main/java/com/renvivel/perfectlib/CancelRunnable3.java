/*
 * Wraps a Cancelable so that its cancel call can be scheduled as a Runnable; the target is fixed
 * at construction.
 */
package com.renvivel.perfectlib;

public final class CancelRunnable3 implements Runnable {
    public final void run() {
        cancelable.cancel();
    }

    public static Runnable create(Cancelable cancelable) {
        return new CancelRunnable3(cancelable);
    }

    public CancelRunnable3(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public final Cancelable cancelable;
}
