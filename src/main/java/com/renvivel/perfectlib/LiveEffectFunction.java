/*
 * Maps an applied-result item to live render agents. Each AppliedResultData goes with the captured
 * ApplyEffectCtrl, LiveSettingCtrl, enabled flag, width and height to
 * MakeupCamInternal.livePhotoCamGetRenderAgents, and its return value is emitted.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LiveEffectFunction implements Function {
    public final ApplyEffectCtrl effectCtrl;
    public final boolean enabled;
    public final int height;
    public final LiveSettingCtrl liveCtrl;
    public final int width;

    public LiveEffectFunction(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final boolean enabled, final int width, final int height) {
        this.effectCtrl = applyEffectCtrl;
        this.liveCtrl = liveSettingCtrl;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
    }

    /**
     * The parameters b, n and n2 become enabled, width and height, in that order. All three stay
     * fixed for the life of the function, so a change of size needs a new instance.
     */
    public static Function create(final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final boolean b, final int n, final int n2) {
        return new LiveEffectFunction(applyEffectCtrl, liveSettingCtrl, b, n, n2);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // An item that is not AppliedResultData throws ClassCastException before the call is made.
        return MakeupCamInternal.livePhotoCamGetRenderAgents(this.effectCtrl, this.liveCtrl, this.enabled, this.width, this.height, (AppliedResults.AppliedResultData) o);
    }
}
