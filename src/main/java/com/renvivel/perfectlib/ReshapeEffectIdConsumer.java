/*
 * Reactive Consumer that passes each emitted List to
 * PhotoMakeupInternal.onGetReshapeEffectIdsSucceeded, together with the ReshapeEffectIdCallback
 * fixed at construction.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReshapeEffectIdConsumer implements Consumer {
    public final VtoApplier.ReshapeEffectIdCallback callback;

    public ReshapeEffectIdConsumer(VtoApplier.ReshapeEffectIdCallback reshapeEffectIdCallback) {
        this.callback = reshapeEffectIdCallback;
    }

    public static Consumer create(VtoApplier.ReshapeEffectIdCallback reshapeEffectIdCallback) {
        return new ReshapeEffectIdConsumer(reshapeEffectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value that is not a List throws ClassCastException before the callback is reached.
        PhotoMakeupInternal.onGetReshapeEffectIdsSucceeded(this.callback, (List) obj);
    }
}
