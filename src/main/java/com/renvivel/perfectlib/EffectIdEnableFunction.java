/*
 * Twin of EffectIdApplyFunction with the same captured controllers and view size, but each
 * EffectId is handed to MakeupCamInternal.buildPatternEffect instead. Whatever that call returns
 * becomes the mapped value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdEnableFunction implements Function {
    public final ApplyEffectCtrl applyCtrl;
    public final LiveSettingCtrl liveCtrl;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * Parameter order is the apply controller, the live controller, then width and height. Mixing
     * up the two ints still compiles but swaps the view dimensions.
     */
    public EffectIdEnableFunction(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        this.applyCtrl = applyEffectCtrl;
        this.liveCtrl = liveSettingCtrl;
        this.viewWidth = i;
        this.viewHeight = i2;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        return new EffectIdEnableFunction(applyEffectCtrl, liveSettingCtrl, i, i2);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.buildPatternEffect(this.applyCtrl, this.liveCtrl, this.viewWidth, this.viewHeight, (EffectId) obj);
    }
}
