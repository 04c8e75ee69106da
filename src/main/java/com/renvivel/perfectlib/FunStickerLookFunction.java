/*
 * Function that maps each emitted Look to the result of MakeupCamInternal.applyLookTransform,
 * supplying the camera handler, an index, a name and a fun-sticker hint callback fixed at
 * construction. All fields are final, so one instance always applies the same parameters.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class FunStickerLookFunction implements Function {
    public final MakeupCamInternal handler;
    public final int index;
    public final String name;
    public final VtoApplier.FunStickerActionHintCallback hintCallback;

    public FunStickerLookFunction(MakeupCamInternal handler, int index, String name, VtoApplier.FunStickerActionHintCallback hintCallback) {
        this.handler = handler;
        this.index = index;
        this.name = name;
        this.hintCallback = hintCallback;
    }

    public static Function create(MakeupCamInternal handler, int index, String name, VtoApplier.FunStickerActionHintCallback hintCallback) {
        return new FunStickerLookFunction(handler, index, name, hintCallback);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return MakeupCamInternal.applyLookTransform(handler, index, name, hintCallback, (Look) arg);
    }
}
