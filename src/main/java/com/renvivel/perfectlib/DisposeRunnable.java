/*
 * Wraps a DisposableBag as a Runnable: each run calls dispose on the bag given at construction, so
 * disposal can be posted or scheduled like any task.
 */
package com.renvivel.perfectlib;

public final class DisposeRunnable implements Runnable {
    public final SessionOptions.DisposableBag disposable;

    public DisposeRunnable(SessionOptions.DisposableBag disposable) {
        this.disposable = disposable;
    }

    public static Runnable create(SessionOptions.DisposableBag disposable) {
        return new DisposeRunnable(disposable);
    }

    @Override
    public void run() {
        this.disposable.dispose();
    }
}
