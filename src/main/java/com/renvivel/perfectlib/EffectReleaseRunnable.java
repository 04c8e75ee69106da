package com.renvivel.perfectlib;

/**
 * Action run on completion that applies every effect of the captured applier.
 */
public final class EffectReleaseRunnable implements RxFunctions.RxAction {

    public final VtoEffectApplier effect;

    public EffectReleaseRunnable(VtoEffectApplier vtoEffect) {
        this.effect = vtoEffect;
    }

    public static RxFunctions.RxAction create(VtoEffectApplier vtoEffect) {
        return new EffectReleaseRunnable(vtoEffect);
    }

    @Override
    public void run() throws Exception {
        VtoEffectApplier.applyAllEffects(this.effect);
    }
}
