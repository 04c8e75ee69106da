/*
 * Defers JewelryLookHandler.clearAllLooks for one DownloadTaskCancelable, so the clearing can be
 * scheduled as a Callable. Call returns whatever clearAllLooks returns and propagates any
 * exception it throws.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class JewelryLookCallable implements Callable {
    public final DownloadTaskCancelable source;

    public JewelryLookCallable(DownloadTaskCancelable source) {
        this.source = source;
    }

    public static Callable create(DownloadTaskCancelable source) {
        return new JewelryLookCallable(source);
    }

    @Override public Object call() throws Exception {
        return JewelryLookHandler.clearAllLooks(source);
    }
}
