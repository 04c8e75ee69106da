/*
 * Captures every argument of MakeupCamInternal.applyEffectsAndStickersWithList in a Callable so
 * the call can be deferred, for example through a reactive fromCallable or an executor. When call
 * runs, it passes each field back unchanged and returns that method's result.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class FunStickerCallable2 implements Callable {
    public final MakeupCamInternal owner;
    public final int mode;
    public final boolean enabled;
    public final List items;
    public final List extras;
    /**
     * The start and end indices are stored as given and not checked here, so their ranges are
     * enforced only inside applyEffectsAndStickersWithList.
     */
    public final int startIndex;
    public final int endIndex;
    /**
     * The callback reaches applyEffectsAndStickersWithList only when call runs, not when this
     * object is built.
     */
    public final VtoApplier.FunStickerActionHintCallback callback;

    public FunStickerCallable2(MakeupCamInternal owner, int mode, boolean enabled, List items, List extras, int startIndex, int endIndex, VtoApplier.FunStickerActionHintCallback callback) {
        this.owner = owner;
        this.mode = mode;
        this.enabled = enabled;
        this.items = items;
        this.extras = extras;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.callback = callback;
    }

    public static Callable create(MakeupCamInternal owner, int mode, boolean enabled, List items, List extras, int startIndex, int endIndex, VtoApplier.FunStickerActionHintCallback callback) {
        return new FunStickerCallable2(owner, mode, enabled, items, extras, startIndex, endIndex, callback);
    }

    @Override
    public Object call() throws Exception {
        return MakeupCamInternal.applyEffectsAndStickersWithList(owner, mode, enabled, items, extras, startIndex, endIndex, callback);
    }
}
