/*
 * Mapping Function that turns each emitted EffectId into the result of
 * MakeupCamInternal.applyEffectIdSimple. It uses the apply and live-setting controllers and a view
 * size captured at construction. Because the size is fixed per instance, a different view size
 * needs a new Function.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdApplyFunction implements Function {
    public final ApplyEffectCtrl applyCtrl;
    public final LiveSettingCtrl liveCtrl;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * The first int becomes viewWidth and the second viewHeight, and apply forwards them in width,
     * height order after the two controllers.
     */
    public EffectIdApplyFunction(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        this.applyCtrl = applyEffectCtrl;
        this.liveCtrl = liveSettingCtrl;
        this.viewWidth = i;
        this.viewHeight = i2;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        return new EffectIdApplyFunction(applyEffectCtrl, liveSettingCtrl, i, i2);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.applyEffectIdSimple(this.applyCtrl, this.liveCtrl, this.viewWidth, this.viewHeight, (EffectId) obj);
    }
}
