package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Action run on completion that applies every effect of the captured applier.
 */
public final class EffectReleaseRunnable implements Action {

    public final VtoEffectApplier effect;

    public EffectReleaseRunnable(VtoEffectApplier vtoEffect) {
        this.effect = vtoEffect;
    }

    public static Action create(VtoEffectApplier vtoEffect) {
        return new EffectReleaseRunnable(vtoEffect);
    }

    @Override
    public void run() throws Exception {
        VtoEffectApplier.applyAllEffects(this.effect);
    }
}
