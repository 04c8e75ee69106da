package com.renvivel.perfectlib;

import java.util.List;

/**
 * Success consumer that forwards the emitted List, the applier and the EffectIdsCallback to
 * BaseNecklaceApplier.onGetEffectIdsSuccess.
 */
public final class ListResultConsumer implements RxFunctions.RxConsumer {

    public final BaseNecklaceApplier a;

    public final BaseNecklaceApplier.EffectIdsCallback b;

    public ListResultConsumer(BaseNecklaceApplier baseNecklaceApplier, BaseNecklaceApplier.EffectIdsCallback effectIdsCallback) {
        this.a = baseNecklaceApplier;
        this.b = effectIdsCallback;
    }

    public static RxFunctions.RxConsumer create(BaseNecklaceApplier baseNecklaceApplier, BaseNecklaceApplier.EffectIdsCallback effectIdsCallback) {
        return new ListResultConsumer(baseNecklaceApplier, effectIdsCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        BaseNecklaceApplier.onGetEffectIdsSuccess(this.a, this.b, (List) obj);
    }
}
