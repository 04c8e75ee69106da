/*
 * RxJava Consumer that forwards each Pair2.KeyDoublePair emission to
 * LookHandler.onDownloadProgressAsync, together with the DownloadCallback captured at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.Pair2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class LookDownloadConsumer2 implements Consumer
{
    public final LookHandler.DownloadCallback callback;
    
    public LookDownloadConsumer2(final LookHandler.DownloadCallback callback) {
        this.callback = callback;
    }
    
    public static Consumer create(final LookHandler.DownloadCallback downloadCallback) {
        return new LookDownloadConsumer2(downloadCallback);
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        // The emission must be a KeyDoublePair, or the cast throws ClassCastException.
        LookHandler.onDownloadProgressAsync(this.callback, (Pair2.KeyDoublePair)o);
    }
}
