/*
 * Runnable that calls cancel() on the Cancelable captured at construction, so a cancellation can
 * be scheduled or posted as an ordinary task.
 */
package com.renvivel.perfectlib;

public final class CancelRunnable4 implements Runnable {
    public final Cancelable cancelable;

    public CancelRunnable4(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Runnable create(Cancelable cancelable) {
        return new CancelRunnable4(cancelable);
    }

    @Override
    public final void run() {
        this.cancelable.cancel();
    }
}
