/*
 * ActionChain.SubscriberFactory that captures an owner, a flag and an index at creation. When map
 * is called with an ApplierObservable, it forwards all four to
 * PhotoMakeupInternal.applyFunStickerPipeline and returns its ActionHint. The captured values are
 * final, so every map call on one instance uses the same three.
 */
package com.renvivel.perfectlib;

public final class EffectApplyMapper implements ActionChain.SubscriberFactory {
    public final PhotoMakeupInternal owner;
    public final boolean flag;
    public final int index;

    public EffectApplyMapper(final PhotoMakeupInternal owner, final boolean flag, final int index) {
        this.owner = owner;
        this.flag = flag;
        this.index = index;
    }

    public static ActionChain.SubscriberFactory create(final PhotoMakeupInternal owner, final boolean flag, final int index) {
        return new EffectApplyMapper(owner, flag, index);
    }

    @Override
    public final ActionChain.ActionHint map(final ActionChain.ApplierObservable applierObservable) {
        return PhotoMakeupInternal.applyFunStickerPipeline(owner, flag, index, applierObservable);
    }
}
