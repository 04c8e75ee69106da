package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * When a result arrives, releases the templates held for the session and listener; the result
 * itself is ignored.
 */
public final class SessionResultConsumer implements RxFunctions.RxConsumer {
    public final DownloadTaskCancelable session;
    public final SkuDataForProtocol listener;

    public SessionResultConsumer(final DownloadTaskCancelable session, final SkuDataForProtocol listener) {
        this.session = session;
        this.listener = listener;
    }

    public static RxFunctions.RxConsumer create(final DownloadTaskCancelable session, final SkuDataForProtocol listener) {
        return new SessionResultConsumer(session, listener);
    }

    @Override
    public final void accept(final Object result) throws Exception {
        SkuHandler.releaseTemplates(session, listener);
    }
}
