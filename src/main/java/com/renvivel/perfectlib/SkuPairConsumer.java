/*
 * Hands each android.util.Pair emitted by a SKU load to SkuHandler.notifySkuLoaded, together with
 * the ApplySessions.SkuLoadListener captured at creation. The consumer adds no logic of its own.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuPairConsumer implements Consumer {

    public final ApplySessions.SkuLoadListener listener;

    public static Consumer create(ApplySessions.SkuLoadListener listener) {
        return new SkuPairConsumer(listener);
    }

    public SkuPairConsumer(ApplySessions.SkuLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SkuHandler.notifySkuLoaded(this.listener, (Pair) obj);
    }
}
