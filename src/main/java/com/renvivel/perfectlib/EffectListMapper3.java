/*
 * Mapping step that turns an incoming List into the result of
 * MakeupCamInternal.buildEffectFromBeautyMode, supplying the effect controller, live-setting
 * controller and applied-result data captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectListMapper3 implements Function {
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    /**
     * Held by reference; if buildEffectFromBeautyMode writes into it, the code that created this
     * mapper sees those writes.
     */
    public final EffectResults.AppliedResultData appliedResultData;

    public EffectListMapper3(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, EffectResults.AppliedResultData appliedResultData) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.appliedResultData = appliedResultData;
    }

    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, EffectResults.AppliedResultData appliedResultData) {
        return new EffectListMapper3(applyEffectCtrl, liveSettingCtrl, appliedResultData);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The list is cast without any element checks; a non-List upstream value fails here with
        // ClassCastException and ends the stream with an error.
        return MakeupCamInternal.buildEffectFromBeautyMode(this.applyEffectCtrl, this.liveSettingCtrl, this.appliedResultData, (List) obj);
    }
}
