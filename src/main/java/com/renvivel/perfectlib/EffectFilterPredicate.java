package com.renvivel.perfectlib;

/**
 * Shared filter that keeps every effect id except fun stickers.
 */
public final class EffectFilterPredicate implements CommonTypes.EffectIdFilter {
    public static final EffectFilterPredicate instance = new EffectFilterPredicate();

    public static CommonTypes.EffectIdFilter getInstance() {
        return instance;
    }

    @Override public boolean apply(Object e) {
        return MakeupCamInternal.isNotFunSticker((PerfectEffect) e);
    }
}
