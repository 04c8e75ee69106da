/*
 * Consumer that passes each emitted Pair, with the captured SkuLoadListener, to
 * SkuHandler.notifySkuLoaded.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.SkuLoading.SkuLoadListener;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuPairConsumer3 implements Consumer {
    public final SkuLoadListener target;

    public SkuPairConsumer3(SkuLoadListener skuLoadListener) {
        this.target = skuLoadListener;
    }

    public static Consumer create(SkuLoadListener skuLoadListener) {
        return new SkuPairConsumer3(skuLoadListener);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The listener is fixed per instance, so one consumer reports every pair in a stream to
        // the same listener.
        SkuHandler.notifySkuLoaded(this.target, (Pair) obj);
    }
}
