/*
 * Applies a look when called. call passes the captured look, live-setting controller, apply
 * controller, view width and view height to MakeupCamInternal.applyLookTransformSync and returns
 * its result. Wrapping it as a Callable lets a stream defer that work until subscription.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

import java.util.concurrent.Callable;

public final class LookApplyCallable implements Callable {
    public final ApplyEffectCtrl applyCtrl;
    public final YMKPrimitiveData.Look look;
    public final LiveSettingCtrl liveCtrl;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * Argument order differs from EffectIdApplyFunction: the look comes first, and the live
     * controller precedes the apply controller. The two ints are width and then height.
     */
    public LookApplyCallable(YMKPrimitiveData.Look look2, LiveSettingCtrl liveSettingCtrl, ApplyEffectCtrl applyEffectCtrl, int i, int i2) {
        this.look = look2;
        this.liveCtrl = liveSettingCtrl;
        this.applyCtrl = applyEffectCtrl;
        this.viewWidth = i;
        this.viewHeight = i2;
    }

    public static Callable create(YMKPrimitiveData.Look look2, LiveSettingCtrl liveSettingCtrl, ApplyEffectCtrl applyEffectCtrl, int i, int i2) {
        return new LookApplyCallable(look2, liveSettingCtrl, applyEffectCtrl, i, i2);
    }

    @Override
    public final Object call() throws Exception {
        return MakeupCamInternal.applyLookTransformSync(this.look, this.liveCtrl, this.applyCtrl, this.viewWidth, this.viewHeight);
    }
}
