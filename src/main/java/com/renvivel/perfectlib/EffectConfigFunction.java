/*
 * Maps each ApplyEffects.AppliedResultData to the value returned by
 * LiveEffectHelper.buildFutureForEffect. It supplies an effect controller, a live-setting
 * controller, a page index, a page count and an EffectConfig, all captured when the function was
 * built. Because these values never change, one instance gives the same extra arguments to every
 * item it processes.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectConfigFunction implements Function {
    public final ApplyEffectCtrl effectController;
    public final LiveSettingCtrl liveSettingController;
    /**
     * pageIndex and pageCount are passed as given; no bounds check is made here.
     */
    public final int pageIndex;
    public final int pageCount;
    public final EffectConfig config;

    public EffectConfigFunction(final ApplyEffectCtrl effectController, final LiveSettingCtrl liveSettingController, final int pageIndex, final int pageCount, final EffectConfig effectConfig) {
        this.effectController = effectController;
        this.liveSettingController = liveSettingController;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.config = effectConfig;
    }

    public static Function create(final ApplyEffectCtrl effectController, final LiveSettingCtrl liveSettingController, final int pageIndex, final int pageCount, final EffectConfig config) {
        return new EffectConfigFunction(effectController, liveSettingController, pageIndex, pageCount, config);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // The emitted item comes last in the argument list; an item that is not AppliedResultData
        // fails the cast.
        return LiveEffectHelper.buildFutureForEffect(effectController, liveSettingController, pageIndex, pageCount, this.config, (ApplyEffects.AppliedResultData) obj);
    }
}
