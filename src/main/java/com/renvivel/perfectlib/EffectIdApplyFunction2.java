/*
 * An RxJava map step that applies an EffectId. Each emitted id is passed with the captured
 * ApplyEffectCtrl, LiveSettingCtrl, width and height to MakeupCamInternal.lipEffectAgent, and the
 * result becomes the next item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdApplyFunction2 implements Function {
    public final ApplyEffectCtrl effectCtrl;
    public final int height;
    public final LiveSettingCtrl liveCtrl;
    public final int width;

    public EffectIdApplyFunction2(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int width, final int height) {
        this.effectCtrl = applyEffectCtrl;
        this.liveCtrl = liveSettingCtrl;
        this.width = width;
        this.height = height;
    }

    /**
     * Parameters n and n2 are stored as width and height, in that order.
     */
    public static Function create(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int n, final int n2) {
        return new EffectIdApplyFunction2(applyEffectCtrl, liveSettingCtrl, n, n2);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // Any item that is not an EffectId fails the cast and throws out of apply.
        return MakeupCamInternal.lipEffectAgent(this.effectCtrl, this.liveCtrl, this.width, this.height, (EffectId) o);
    }
}
