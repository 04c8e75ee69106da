/*
 * Adapts a static MakeupCamInternal call into a reactivex Function for use as a mapping step. The
 * two controllers are fixed at construction. Each emitted value is cast to a List and passed with
 * them to applyEarringsFromList, whose return becomes the mapped value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

// Maps a list to the result of applying it through the effect and live-setting controllers.
public final class ApplyEffectFunction3 implements Function {
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;

    public ApplyEffectFunction3(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl) {
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
    }

    /**
     * Factory typed as Function, so callers see only the interface; each call builds a new
     * instance.
     */
    public static Function create(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl) {
        return new ApplyEffectFunction3(applyEffectCtrl, liveSettingCtrl);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // A non-List input throws ClassCastException here, and the pipeline reports it as an
        // error.
        return MakeupCamInternal.applyEarringsFromList(this.applyEffectCtrl, this.liveSettingCtrl, (List) obj);
    }
}
