/*
 * A stateless shared Function that turns each FunStickerTemplate.ActionHint it receives into a
 * VtoApplier.FunStickerActionHint through fromActionHint.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

// Converts a template action hint into the public fun-sticker action hint.
public final class FunStickerActionHintFunction implements Function {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final FunStickerActionHintFunction INSTANCE = new FunStickerActionHintFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Input of any other type throws ClassCastException.
        return VtoApplier.FunStickerActionHint.fromActionHint((FunStickerTemplate.ActionHint) obj);
    }
}
