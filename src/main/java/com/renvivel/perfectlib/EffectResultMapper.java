/*
 * Mapping function that pairs each emitted SkuShadeMapping.EffectResult with a fixed EffectId
 * through PhotoMakeupInternal.withProductAndSku.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectResultMapper implements Function {
    public final EffectId effectId;

    public EffectResultMapper(EffectId effectId) {
        this.effectId = effectId;
    }

    public static Function create(EffectId effectId) {
        return new EffectResultMapper(effectId);
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // The bound effectId is passed first and the emitted item second.
        return PhotoMakeupInternal.withProductAndSku(effectId, (SkuShadeMapping.EffectResult) it);
    }
}
