/*
 * Rx Consumer that, for each value it receives, calls JewelryLookHandler.resetSyncTask with the
 * handler and the DownloadTaskCancelable captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryLookConsumer implements Consumer {

    public final DownloadTaskCancelable context;
    public final JewelryLookHandler handler;

    public JewelryLookConsumer(JewelryLookHandler handler, DownloadTaskCancelable context) {
        this.handler = handler;
        this.context = context;
    }

    public static Consumer create(JewelryLookHandler handler, DownloadTaskCancelable context) {
        return new JewelryLookConsumer(handler, context);
    }

    @Override
    public final void accept(final Object accept) throws Exception {
        // The accepted item is ignored; only the arrival of an emission matters, so this consumer
        // can follow a stream of any element type.
        JewelryLookHandler.resetSyncTask(handler, context);
    }
}
