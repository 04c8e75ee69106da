/*
 * Consumer that ignores the emitted result and on each accept calls SkuHandler.releaseTemplates
 * with the captured session and SkuDataForProtocol, so any item from upstream triggers the same
 * release.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SessionResultConsumer implements Consumer {
    public final DownloadTaskCancelable session;
    public final SkuDataForProtocol listener;

    public SessionResultConsumer(final DownloadTaskCancelable session, final SkuDataForProtocol listener) {
        this.session = session;
        this.listener = listener;
    }

    public static Consumer create(final DownloadTaskCancelable session, final SkuDataForProtocol listener) {
        return new SessionResultConsumer(session, listener);
    }

    @Override
    public final void accept(final Object result) throws Exception {
        // The argument is never read; only the pair fixed at construction matters.
        SkuHandler.releaseTemplates(session, listener);
    }
}
