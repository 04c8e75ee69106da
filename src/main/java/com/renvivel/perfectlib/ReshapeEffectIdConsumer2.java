/*
 * Consumer that passes each emitted List, with the captured ReshapeEffectIdCallback, to
 * MakeupCamInternal.onReshapeIdsReady.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoApplier.ReshapeEffectIdCallback;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReshapeEffectIdConsumer2 implements Consumer {
    public final ReshapeEffectIdCallback callback;

    public ReshapeEffectIdConsumer2(ReshapeEffectIdCallback reshapeEffectIdCallback) {
        this.callback = reshapeEffectIdCallback;
    }

    public static Consumer create(ReshapeEffectIdCallback reshapeEffectIdCallback) {
        return new ReshapeEffectIdConsumer2(reshapeEffectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast checks only the List type and not its elements, so a wrongly typed element
        // shows up inside the handler instead of here.
        MakeupCamInternal.onReshapeIdsReady(this.callback, (List) obj);
    }
}
