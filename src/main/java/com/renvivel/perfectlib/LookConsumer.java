/*
 * Consumer that ignores the value it receives and calls LookHandler.clearSyncTaskOnError with the
 * captured handler and download session; the argument is never read, so every accepted value
 * triggers the same cleanup.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookConsumer implements Consumer {

    public final LookHandler lookHandler;
    public final DownloadTaskCancelable session;

    public LookConsumer(LookHandler lookHandler, DownloadTaskCancelable session) {
        this.lookHandler = lookHandler;
        this.session = session;
    }

    public static Consumer create(LookHandler lookHandler, DownloadTaskCancelable session) {
        return new LookConsumer(lookHandler, session);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LookHandler.clearSyncTaskOnError(this.lookHandler, this.session);
    }
}
