/*
 * Passes each android.util.Pair from a stream, with the SkuLoadListener captured at creation, to
 * SkuHandler.addIdsToMap. The Pair is raw, so the types it holds are not checked here.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuPairConsumer2 implements Consumer {
    public final SkuLoader.SkuLoadListener listener;

    public SkuPairConsumer2(SkuLoader.SkuLoadListener listener) {
        this.listener = listener;
    }

    public static Consumer create(SkuLoader.SkuLoadListener listener) {
        return new SkuPairConsumer2(listener);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.addIdsToMap(listener, (Pair) obj);
    }
}
