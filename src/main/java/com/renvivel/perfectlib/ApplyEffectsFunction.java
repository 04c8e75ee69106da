/*
 * Adapts a helper call to the reactive Function interface. apply takes the List arriving from the
 * stream and passes it, with the captured effect and live-setting controllers, to
 * CameraEffectHelper.buildEffectFromList, returning that result unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyEffectsFunction implements Function {
    public final ApplyEffectCtrl effectCtrl;
    public final LiveSettingCtrl settingCtrl;

    public ApplyEffectsFunction(ApplyEffectCtrl effectCtrl, LiveSettingCtrl settingCtrl) {
        this.effectCtrl = effectCtrl;
        this.settingCtrl = settingCtrl;
    }

    /**
     * Returns a new instance on each call, so each pipeline holds its own pair of controllers.
     */
    public static Function create(ApplyEffectCtrl effectCtrl, LiveSettingCtrl settingCtrl) {
        return new ApplyEffectsFunction(effectCtrl, settingCtrl);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return CameraEffectHelper.buildEffectFromList(effectCtrl, settingCtrl, (List) o);
    }
}
