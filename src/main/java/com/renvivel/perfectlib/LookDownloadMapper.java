/*
 * Maps each MakeupItem from a stream to the result of LookHandler.downloadLookAsync, reusing one
 * look handler, cancel handle and download callback for every item this mapper sees.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookDownloadMapper implements Function {
    public final LookHandler lookHandler;
    /**
     * The same handle is passed for every item, so all downloads started through this mapper share
     * one cancel state.
     */
    public final DownloadTaskCancelable cancelable;
    public final LookHandler.DownloadCallback callback;

    public LookDownloadMapper(LookHandler lookHandler, DownloadTaskCancelable cancelable, LookHandler.DownloadCallback callback) {
        this.lookHandler = lookHandler;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public static Function create(LookHandler lookHandler, DownloadTaskCancelable cancelable, LookHandler.DownloadCallback callback) {
        return new LookDownloadMapper(lookHandler, cancelable, callback);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An element that is not a MakeupItem fails the cast and ends the stream with an error
        // before any download starts.
        return LookHandler.downloadLookAsync(this.lookHandler, this.cancelable, this.callback, (MakeupItem) obj);
    }
}
