/*
 * Stateless Rx mapper that casts each emission to FunStickerTemplate and emits its
 * getActionHints() value; apply declares no checked exception, so only a failed cast or an
 * unchecked exception from the getter can escape.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StickerActionHintsMapper implements Function {
    public static final StickerActionHintsMapper INSTANCE = new StickerActionHintsMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object input) {
        return ((FunStickerTemplate) input).getActionHints();
    }
}
