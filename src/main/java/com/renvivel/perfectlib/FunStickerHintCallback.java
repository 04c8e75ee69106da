/*
 * Singleton hint callback whose onTrigger ignores the list it receives. It only calls
 * FunStickerActionHintCallbackStatics.getNop and discards that call's return value.
 */
package com.renvivel.perfectlib;

import java.util.List;

public final class FunStickerHintCallback implements VtoApplier.FunStickerActionHintCallback {
    public static final FunStickerHintCallback INSTANCE = new FunStickerHintCallback();

    public static VtoApplier.FunStickerActionHintCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onTrigger(List list) {
        VtoApplier.FunStickerActionHintCallbackStatics.getNop();
    }
}
