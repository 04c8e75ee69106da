package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;
import com.renvivel.perfectlib.VtoApplier.ReshapeEffectIdCallback;

import java.util.List;

/**
 * Forwards the resolved reshape effect ids to the callback.
 */
public final class ReshapeEffectIdConsumer2 implements RxConsumer {
    public final ReshapeEffectIdCallback callback;

    public ReshapeEffectIdConsumer2(ReshapeEffectIdCallback reshapeEffectIdCallback) {
        this.callback = reshapeEffectIdCallback;
    }

    public static RxConsumer create(ReshapeEffectIdCallback reshapeEffectIdCallback) {
        return new ReshapeEffectIdConsumer2(reshapeEffectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The item must be a List.
        MakeupCamInternal.onReshapeIdsReady(this.callback, (List) obj);
    }
}
