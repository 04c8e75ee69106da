/*
 * Runnable that, when run, calls TagHandler.failSyncServerNoLicense with the captured sync
 * callback, so that failure report can be posted to a thread or executor as a task.
 */
package com.renvivel.perfectlib;

public final class SyncServerRunnable implements Runnable {

    public final TagHandler.SyncServerCallback callback;

    public SyncServerRunnable(TagHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static Runnable create(TagHandler.SyncServerCallback syncServerCallback) {
        return new SyncServerRunnable(syncServerCallback);
    }

    @Override
    public void run() {
        TagHandler.failSyncServerNoLicense(this.callback);
    }
}
