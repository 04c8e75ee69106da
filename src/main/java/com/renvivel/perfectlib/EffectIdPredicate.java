package com.renvivel.perfectlib;

/**
 * Stateless filter, one shared instance.
 */
public final class EffectIdPredicate implements NetworkResults.EffectIdFilter {

    public static final EffectIdPredicate INSTANCE = new EffectIdPredicate();

    public static NetworkResults.EffectIdFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object obj) {
        // Each item must be an EffectId; the test itself is done by hasSkuSetId.
        return MakeupCamInternal.hasSkuSetId((EffectId) obj);
    }
}
