/*
 * Reactive Function that fixes a MakeupCamInternal owner, an index and an EffectConfig, then maps
 * each emitted List by passing it with those three to MakeupCamInternal.applyEffectsWithConfig.
 * The list is cast as a raw List, so element types are not checked here, and a non-List input
 * throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectConfigMapper implements Function {
    public final MakeupCamInternal owner;
    public final int index;
    public final EffectConfig config;

    public EffectConfigMapper(final MakeupCamInternal owner, final int index, final EffectConfig config) {
        this.owner = owner;
        this.index = index;
        this.config = config;
    }

    public static Function create(final MakeupCamInternal owner, final int index, final EffectConfig config) {
        return new EffectConfigMapper(owner, index, config);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.applyEffectsWithConfig(owner, index, config, (List) o);
    }
}
