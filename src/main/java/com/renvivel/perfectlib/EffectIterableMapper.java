/*
 * Binds six values at creation and, for each Iterable the stream emits, passes them and that
 * Iterable to MakeupCamInternal.mapEffectIterable, emitting its result. The constructor stores the
 * list reference it was given, so the creator and every call to this mapper share that same list
 * object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectIterableMapper implements Function {

    public final MakeupCamInternal cam;

    public final int index;

    public final boolean flag;

    public final List list;

    public final int first;

    public final int second;

    public final VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback;

    public static Function create(MakeupCamInternal cam, int i, boolean z, List list, int i2, int i3, VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback) {
        return new EffectIterableMapper(cam, i, z, list, i2, i3, funStickerActionHintCallback);
    }

    public EffectIterableMapper(MakeupCamInternal cam, int i, boolean z, List list, int i2, int i3, VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback) {
        this.cam = cam;
        this.index = i;
        this.flag = z;
        this.list = list;
        this.first = i2;
        this.second = i3;
        this.funStickerActionHintCallback = funStickerActionHintCallback;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Argument order matters: the bound values go first in field order, the callback follows
        // them, and the emitted Iterable is passed last.
        return MakeupCamInternal.mapEffectIterable(this.cam, this.index, this.flag, this.list, this.first, this.second, this.funStickerActionHintCallback, (Iterable) obj);
    }
}
