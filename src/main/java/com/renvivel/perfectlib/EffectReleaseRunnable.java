/*
 * Action that, when run, passes the captured ContentLoader to the static
 * ContentLoader.applyAllEffects; the class holds no other state and does no work at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class EffectReleaseRunnable implements Action {

    public final ContentLoader effect;

    public EffectReleaseRunnable(ContentLoader vtoEffect) {
        this.effect = vtoEffect;
    }

    public static Action create(ContentLoader vtoEffect) {
        return new EffectReleaseRunnable(vtoEffect);
    }

    @Override
    public void run() throws Exception {
        ContentLoader.applyAllEffects(this.effect);
    }
}
