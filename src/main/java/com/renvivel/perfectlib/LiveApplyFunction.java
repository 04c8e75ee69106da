/*
 * Reactive mapping step that turns an emitted SKU mapping list into the result of
 * MakeupCamInternal.buildEffectWithFlag. The two controllers, the applied-result data and the flag
 * are fixed when the function is built, so one instance applies the same context to every list it
 * receives.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class LiveApplyFunction implements Function {
    public final ApplyEffectCtrl effectCtrl;
    public final LiveSettingCtrl liveCtrl;
    public final EffectResults.AppliedResultData options;
    public final boolean enabled;

    public LiveApplyFunction(ApplyEffectCtrl effectCtrl,
                             LiveSettingCtrl liveCtrl,
                             EffectResults.AppliedResultData options,
                             boolean enabled) {
        this.effectCtrl = effectCtrl;
        this.liveCtrl = liveCtrl;
        this.options = options;
        this.enabled = enabled;
    }

    public static Function create(ApplyEffectCtrl effectCtrl,
                                  LiveSettingCtrl liveCtrl,
                                  EffectResults.AppliedResultData options,
                                  boolean enabled) {
        return new LiveApplyFunction(effectCtrl, liveCtrl, options, enabled);
    }

    @Override
    public Object apply(Object skuMapping) throws Exception {
        // The emitted value must be a List. Any other type throws ClassCastException, which the
        // stream delivers as an error instead of a result.
        return MakeupCamInternal.buildEffectWithFlag(effectCtrl, liveCtrl, options, enabled, (List) skuMapping);
    }
}
