/*
 * Rx mapping step that passes two controllers and two ints, fixed at construction, together with
 * each incoming Pair to MakeupCamInternal.applyBlushPair, and emits its result. The Pair is the
 * only per-item input.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ApplyEffectFunction implements Function {
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    public final int firstValue;
    public final int secondValue;

    public ApplyEffectFunction(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.firstValue = i;
        this.secondValue = i2;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int i, int i2) {
        return new ApplyEffectFunction(applyEffectCtrl, liveSettingCtrl, i, i2);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.applyBlushPair(this.applyEffectCtrl, this.liveSettingCtrl, this.firstValue, this.secondValue, (Pair) obj);
    }
}
