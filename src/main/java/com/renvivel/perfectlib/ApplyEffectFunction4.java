/*
 * Adapts a per-frame try-on step to a reactive Function. It captures the effect controller, the
 * live-setting controller and a width and height. Each apply call forwards them, with the incoming
 * Pair, to MakeupCamInternal.applyVtoFrame and returns whatever that yields.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ApplyEffectFunction4 implements Function {

    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    public final int width;
    public final int height;

    public ApplyEffectFunction4(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int width, int height) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.width = width;
        this.height = height;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int width, int height) {
        return new ApplyEffectFunction4(applyEffectCtrl, liveSettingCtrl, width, height);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The input is cast unchecked to Pair, so any other element type fails here with
        // ClassCastException.
        return MakeupCamInternal.applyVtoFrame(this.applyEffectCtrl, this.liveSettingCtrl, this.width, this.height, (Pair) obj);
    }
}
