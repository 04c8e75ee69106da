/*
 * Captures a cache flag, a cancelable download task and a retry flag, then maps each Pair in a
 * stream through ApplyEffectUtility.handleSkuSetTask. One stream step can therefore carry settings
 * that were fixed when the chain was built.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairFunction2 implements Function {
    public final boolean useCache;
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable request;
    public final boolean allowRetry;

    public PairFunction2(boolean z, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, boolean z2) {
        this.useCache = z;
        this.request = downloadTaskCancelable;
        this.allowRetry = z2;
    }

    public static Function create(boolean z, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, boolean z2) {
        return new PairFunction2(z, downloadTaskCancelable, z2);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Arguments keep the constructor order useCache, request, allowRetry, then the incoming
        // Pair. Swapping the two booleans would still compile, so their order must be kept by
        // hand.
        return ApplyEffectUtility.handleSkuSetTask(this.useCache, this.request, this.allowRetry, (Pair) obj);
    }
}
