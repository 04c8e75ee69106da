/*
 * Defers a report of a server-sync failure. The SyncServerCallback and the Throwable captured at
 * creation reach TagHandler.notifySyncError only when run() executes, on the thread that runs it.
 */
package com.renvivel.perfectlib;

public final class SyncErrorRunnable implements Runnable {

    public final TagHandler.SyncServerCallback syncServerCallback;

    public final Throwable error;

    public static Runnable create(TagHandler.SyncServerCallback syncServerCallback, Throwable th) {
        return new SyncErrorRunnable(syncServerCallback, th);
    }

    public SyncErrorRunnable(TagHandler.SyncServerCallback syncServerCallback, Throwable th) {
        this.syncServerCallback = syncServerCallback;
        this.error = th;
    }

    @Override
    public final void run() {
        TagHandler.notifySyncError(this.syncServerCallback, this.error);
    }
}
