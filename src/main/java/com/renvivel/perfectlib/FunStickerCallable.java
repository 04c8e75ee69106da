package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Captures every argument of MakeupCamInternal.applyEffectsOrStickers: the owning instance, two
 * boolean flags, the item list and the FunStickerActionHintCallback. This lets the call run later
 * on whatever executor invokes call.
 */
public final class FunStickerCallable implements Callable {
    public final MakeupCamInternal owner;
    public final boolean flagB;
    public final boolean flagC;
    /**
     * The list is stored by reference, so changes made to it before call runs are seen by the
     * apply step.
     */
    public final List items;
    public final VtoApplier.FunStickerActionHintCallback callback;

    public FunStickerCallable(MakeupCamInternal owner, boolean flagB, boolean flagC, List items, VtoApplier.FunStickerActionHintCallback callback) {
        this.owner = owner;
        this.flagB = flagB;
        this.flagC = flagC;
        this.items = items;
        this.callback = callback;
    }

    public static Callable create(MakeupCamInternal owner, boolean flagB, boolean flagC, List items, VtoApplier.FunStickerActionHintCallback callback) {
        return new FunStickerCallable(owner, flagB, flagC, items, callback);
    }

    @Override public Object call() throws Exception {
        return MakeupCamInternal.applyEffectsOrStickers(owner, flagB, flagC, items, callback);
    }
}
