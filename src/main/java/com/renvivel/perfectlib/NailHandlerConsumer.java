/*
 * Clears the current sync on a NailLookHandler whenever the stream emits. It passes the handler
 * and task handle captured at creation to clearCurrentSync.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class NailHandlerConsumer implements Consumer {
    public static Consumer create(NailLookHandler owner, DownloadTaskCancelable taskHandle) {
        return new NailHandlerConsumer(owner, taskHandle);
    }

    public final NailLookHandler owner;
    public final DownloadTaskCancelable taskHandle;

    public NailHandlerConsumer(NailLookHandler owner, DownloadTaskCancelable taskHandle) {
        this.owner = owner;
        this.taskHandle = taskHandle;
    }

    @Override
    public final void accept(Object ignored) throws Exception {
        // The emitted value is unused, so each emission triggers the same clearCurrentSync call
        // with the same owner and handle.
        NailLookHandler.clearCurrentSync(owner, taskHandle);
    }
}
