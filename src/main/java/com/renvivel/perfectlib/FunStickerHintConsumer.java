/*
 * Consumer that passes each emitted List straight to the onTrigger method of a
 * FunStickerActionHintCallback.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class FunStickerHintConsumer implements Consumer {
    public final VtoApplier.FunStickerActionHintCallback callback;

    public FunStickerHintConsumer(VtoApplier.FunStickerActionHintCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.FunStickerActionHintCallback callback) {
        return new FunStickerHintConsumer(callback);
    }

    @Override
    public final void accept(Object it) {
        // accept declares no checked exception, so anything onTrigger throws must be unchecked,
        // and a non-List item fails the cast.
        callback.onTrigger((List) it);
    }
}
