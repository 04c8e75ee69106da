/*
 * Callable holding one DownloadTaskCancelable that, on call, returns
 * NailLookHandler.clearAllIfNeeded for it. Nothing runs until call, so creating the object has no
 * effect by itself.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final
class NailLookCallable2 implements Callable {
    public final DownloadTaskCancelable context;

    public NailLookCallable2(final DownloadTaskCancelable context) {
        this.context = context;
    }
    public static Callable create(final DownloadTaskCancelable downloadTaskCancelable) {
        return new NailLookCallable2(downloadTaskCancelable);
    }

    @Override
    public final Object call() throws Exception {
        return NailLookHandler.clearAllIfNeeded(this.context);
    }
}
