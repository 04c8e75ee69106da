/*
 * Schedulable Runnable that tells LookHandler the look list is syncing, by calling
 * onGetListSyncing with the GetListCallback captured at creation.
 */
package com.renvivel.perfectlib;

/**
 * Lambda class
 */
public final class LookCallbackRunnable implements Runnable {
    public static Runnable create(LookHandler.GetListCallback callback) {
        return new LookCallbackRunnable(callback);
    }

    public final LookHandler.GetListCallback callback;

    public LookCallbackRunnable(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        LookHandler.onGetListSyncing(callback);
    }
}
