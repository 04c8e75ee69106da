/*
 * Binds an applier and its callback at creation, so each List that a stream emits later reaches
 * the static completion handler together with both.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that forwards the emitted List, the applier and the EffectIdsCallback to
 * BaseNecklaceApplier.onGetEffectIdsComplete.
 */
public final class ListResultConsumer implements Consumer {

    /**
     * Passed as the first argument because onGetEffectIdsComplete is static and needs the instance
     * supplied explicitly.
     */
    public final BaseNecklaceApplier a;

    public final BaseNecklaceApplier.EffectIdsCallback b;

    public ListResultConsumer(BaseNecklaceApplier baseNecklaceApplier, BaseNecklaceApplier.EffectIdsCallback effectIdsCallback) {
        this.a = baseNecklaceApplier;
        this.b = effectIdsCallback;
    }

    public static Consumer create(BaseNecklaceApplier baseNecklaceApplier, BaseNecklaceApplier.EffectIdsCallback effectIdsCallback) {
        return new ListResultConsumer(baseNecklaceApplier, effectIdsCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A raw List cast does not check element types, so a wrongly typed element shows up only
        // when the handler reads it.
        BaseNecklaceApplier.onGetEffectIdsComplete(this.a, this.b, (List) obj);
    }
}
