/*
 * Chooses which of an EffectId's id strings names it, from the beauty mode in its config, and
 * wraps that choice as a Callable so it can run on a scheduler.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.Callable;

public class EffectIdNameCallable implements Callable{
    public EffectId effectId;
    public EffectIdNameCallable(EffectId effectId) {
        this.effectId = effectId;
    }

    /**
     * First match wins: earrings give defaultId even if the template test would also match, nail
     * gives "N/A", template modes give templateId, then layered modes give layeredId and all
     * others defaultId.
     */
    public final String resolveName()
    {
        if(effectId.config.beautyMode == BeautyMode.EARRINGS)
            return effectId.defaultId;

        if (effectId.config.beautyMode == BeautyMode.NAIL)
            return "N/A";

        if(TemplateBeautyModeChecker.isTemplateBeautyMode(effectId.config.beautyMode))
            return effectId.templateId;

        return BeautyModeUtils.isLayered(effectId.config.beautyMode) ? effectId.layeredId : effectId.defaultId;
    }

    @Override
    public Object call() throws Exception {
        return resolveName();
    }
}
