/*
 * Guava function that binds one EffectConfig and maps each Pair it receives to
 * MakeupCamInternal.buildEffectIdFromPair for that config and pair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class EffectConfigPairMapper implements Function {
    public final EffectConfig config;

    public EffectConfigPairMapper(EffectConfig config) {
        this.config = config;
    }

    public static Function create(EffectConfig config) {
        return new EffectConfigPairMapper(config);
    }

    @Override
    public final Object apply(Object obj) {
        // The cast is to the raw android Pair, so any other input type throws ClassCastException.
        return MakeupCamInternal.buildEffectIdFromPair(this.config, (Pair) obj);
    }
}
