/*
 * Calls NailLookHandler.clearCurrentSyncTask each time a result arrives, using the handler and
 * task handle fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class NailLookConsumer implements Consumer {
    public static Consumer create(NailLookHandler owner, DownloadTaskCancelable taskHandle) {
        return new NailLookConsumer(owner, taskHandle);
    }

    public final NailLookHandler owner;
    public final DownloadTaskCancelable taskHandle;

    public NailLookConsumer(NailLookHandler owner, DownloadTaskCancelable taskHandle) {
        this.owner = owner;
        this.taskHandle = taskHandle;
    }

    @Override
    public final void accept(Object result) throws Exception {
        // The result is not passed on; the handler receives only the owner and the captured task
        // handle, the same pair on every emission.
        NailLookHandler.clearCurrentSyncTask(owner, taskHandle);
    }
}
