package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * Consumer that clears the sync task for a session; the emitted value, usually an error, is
 * ignored.
 */
public final class LookConsumer implements RxFunctions.RxConsumer {

    public final LookHandler lookHandler;
    public final DownloadTaskCancelable session;

    public LookConsumer(LookHandler lookHandler, DownloadTaskCancelable session) {
        this.lookHandler = lookHandler;
        this.session = session;
    }

    public static RxFunctions.RxConsumer create(LookHandler lookHandler, DownloadTaskCancelable session) {
        return new LookConsumer(lookHandler, session);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Clearing on error keeps a failed session from staying registered as the active sync
        // task.
        LookHandler.clearSyncTaskOnError(this.lookHandler, this.session);
    }
}
