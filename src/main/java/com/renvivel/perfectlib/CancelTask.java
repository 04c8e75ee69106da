/*
 * Wraps a Cancelable in a Runnable that calls cancel() when run, so a cancellation can be
 * scheduled like any other task.
 */
package com.renvivel.perfectlib;

public final class CancelTask implements Runnable {
    public final Cancelable cancelable;

    public CancelTask(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Runnable create(Cancelable cancelable) {
        return new CancelTask(cancelable);
    }

    @Override
    public final void run() {
        cancelable.cancel();
    }
}
