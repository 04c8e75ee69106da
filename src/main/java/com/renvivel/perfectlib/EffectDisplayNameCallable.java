/*
 * Picks which identifier of an EffectId serves as its display name, choosing by beauty mode, and
 * exposes that choice as a Callable so it is worked out only when called.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.Callable;

public class EffectDisplayNameCallable implements Callable {
    public EffectId effectId;

    public EffectDisplayNameCallable(EffectId effectId) {
        this.effectId = effectId;
    }

    /**
     * Checks run in order and the first match wins: earrings give the literal "N/A", nail,
     * template and layered modes give subId, and every other mode gives mainId.
     */
    public final String resolveDisplayName() {
        EffectId effectId2 = this.effectId;
        if (effectId2.type.beautyMode == BeautyMode.EARRINGS) {
            return "N/A";
        }
        if (effectId2.type.beautyMode == BeautyMode.NAIL) {
            return effectId2.subId;
        }
        if (com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker.isTemplateMode(effectId2.type.beautyMode)) {
            return this.effectId.subId;
        }
        EffectId effectId = this.effectId;
        if (BeautyModeUtils.isLayered(effectId.type.beautyMode)) {
            return effectId.subId;
        }
        return effectId.mainId;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        return resolveDisplayName();
    }
}
