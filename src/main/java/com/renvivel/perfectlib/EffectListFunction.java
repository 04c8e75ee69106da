/*
 * Applies LiveEffectHelper.applyEarringsList to each emitted List, using the effect controller and
 * live-setting controller captured at construction. It returns whatever that call returns, so the
 * next type in the chain depends on it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectListFunction implements Function {
    public final ApplyEffectCtrl controller;
    public final LiveSettingCtrl liveSettingController;

    public EffectListFunction(final ApplyEffectCtrl controller, final LiveSettingCtrl liveSettingController) {
        this.controller = controller;
        this.liveSettingController = liveSettingController;
    }

    public static Function create(final ApplyEffectCtrl controller, final LiveSettingCtrl liveSettingController) {
        return new EffectListFunction(controller, liveSettingController);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // The list arrives as a raw List; only that the item is a List is checked, not its element
        // type.
        return LiveEffectHelper.applyEarringsList(controller, liveSettingController, (List) obj);
    }
}
