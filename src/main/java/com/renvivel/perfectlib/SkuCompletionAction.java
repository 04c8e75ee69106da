/*
 * Action that, when run, passes the captured SkuHandler and cancelable download task to
 * SkuHandler.finishDownload.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuCompletionAction implements Action {
    public final SkuHandler handler;
    /**
     * Holds the cancelable download task handed to finishDownload, despite the field name
     * callback.
     */
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable callback;

    public SkuCompletionAction(final SkuHandler handler, final com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable) {
        this.handler = handler;
        this.callback = downloadTaskCancelable;
    }

    public static Action create(final SkuHandler source, final com.renvivel.perfectlib.internal.DownloadTaskCancelable callback) {
        return new SkuCompletionAction(source, callback);
    }

    @Override
    public final void run() throws Exception {
        // This is a static call with the handler as an explicit first argument, so the handler is
        // not used as the receiver.
        SkuHandler.finishDownload(this.handler, this.callback);
    }
}
