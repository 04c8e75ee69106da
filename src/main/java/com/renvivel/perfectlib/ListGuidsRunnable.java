/*
 * A Runnable that calls TagHandler.handleListGuids with the captured callback when run. The work
 * happens on whatever thread runs it, not at construction.
 */
package com.renvivel.perfectlib;

public final class ListGuidsRunnable implements Runnable {
    public final TagHandler.ListGuidsCallback callback;

    public ListGuidsRunnable(final TagHandler.ListGuidsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final TagHandler.ListGuidsCallback callback) {
        return new ListGuidsRunnable(callback);
    }

    @Override
    public final void run() {
        TagHandler.handleListGuids(this.callback);
    }
}
