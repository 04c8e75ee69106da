/*
 * Rx mapper that fixes an ApplyHelper, an index, a flag, a list of items and a fun-sticker hint
 * callback at creation. It maps each incoming Iterable to the result of
 * ApplyHelper.applyBatchWithFunSticker called with all of them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoFunStickerHintMapper implements Function {
    public final ApplyHelper owner;
    public final List items;
    public final VtoApplier.FunStickerActionHintCallback callback;
    public final int index;
    public final boolean flag;

    /**
     * The constructor order is owner, index, flag, items, callback, which differs from the field
     * declaration order; the static helper receives them in this same order, followed by the
     * emitted Iterable.
     */
    public VtoFunStickerHintMapper(ApplyHelper owner, int index, boolean flag, List items, VtoApplier.FunStickerActionHintCallback callback) {
        this.owner = owner;
        this.index = index;
        this.flag = flag;
        this.items = items;
        this.callback = callback;
    }

    public static Function create(ApplyHelper owner, int index, boolean flag, List items, VtoApplier.FunStickerActionHintCallback callback) {
        return new VtoFunStickerHintMapper(owner, index, flag, items, callback);
    }

    @Override
    public final Object apply(Object previous) throws Exception {
        return ApplyHelper.applyBatchWithFunSticker(owner, index, flag, items, callback, (Iterable) previous);
    }
}
