/*
 * Runnable that, when run, hands the captured GetListCallback to
 * JewelryLookHandler.onGetListSynchronizing.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.LookHandler.GetListCallback;

public final class LookListRunnable implements Runnable {
    public final GetListCallback callback;

    public LookListRunnable(GetListCallback getListCallback) {
        this.callback = getListCallback;
    }

    public static Runnable create(GetListCallback getListCallback) {
        return new LookListRunnable(getListCallback);
    }

    @Override
    public final void run() {
        // Nothing is computed here, and this class adds no thread switch before calling the
        // handler.
        JewelryLookHandler.onGetListSynchronizing(this.callback);
    }
}
