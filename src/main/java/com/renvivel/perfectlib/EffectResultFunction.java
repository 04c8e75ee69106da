/*
 * Mapping step that pairs the captured EffectId with each incoming MappingTables.MappingRow and
 * returns what MakeupCamInternal.updateEffectIdProduct builds from the two.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectResultFunction implements Function {
    public final EffectId effectId;

    public EffectResultFunction(EffectId effectId) {
        this.effectId = effectId;
    }

    public static Function create(EffectId effectId) {
        return new EffectResultFunction(effectId);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Upstream items must be MappingRow instances or the cast fails.
        return MakeupCamInternal.updateEffectIdProduct(this.effectId, (MappingTables.MappingRow) obj);
    }
}
