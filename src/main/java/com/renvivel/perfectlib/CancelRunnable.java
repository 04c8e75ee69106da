/*
 * A Runnable wrapper that calls cancel() on the captured Cancelable each time it runs. A null
 * Cancelable makes run throw NullPointerException.
 */
package com.renvivel.perfectlib;

public final class CancelRunnable implements Runnable {
    public final Cancelable cancelable;

    public CancelRunnable(final Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Runnable create(final Cancelable cancelable) {
        return new CancelRunnable(cancelable);
    }

    @Override
    public final void run() {
        this.cancelable.cancel();
    }
}
