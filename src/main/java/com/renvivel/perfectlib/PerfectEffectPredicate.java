package com.renvivel.perfectlib;

public final class PerfectEffectPredicate implements NetworkResults.EffectIdFilter {
    public static final PerfectEffectPredicate instance = new PerfectEffectPredicate();

    public static NetworkResults.EffectIdFilter getInstance() {
        return instance;
    }

    @Override
    public boolean apply(Object effect) {
        // Returns true only for effects that isNotFunSticker accepts; each element must be a
        // PerfectEffect.
        return PhotoMakeupInternal.isNotFunSticker((PerfectEffect) effect);
    }
}
