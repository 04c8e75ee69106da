/*
 * Maps each ApplyEffects.AppliedResultData emitted by a stream through
 * MakeupCamInternal.reportLookEvents, using a LiveEventReporter and a LiveSettingCtrl fixed at
 * construction. The value that method returns replaces the item downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LiveSettingFunction2 implements Function {

    public final MakeupCamInternal.LiveEventReporter a;
    /**
     * Held by reference, so reportLookEvents sees the controller's state at apply time rather than
     * at construction.
     */
    public final LiveSettingCtrl b;

    public LiveSettingFunction2(MakeupCamInternal.LiveEventReporter liveEventReporter, LiveSettingCtrl liveSettingCtrl) {
        this.a = liveEventReporter;
        this.b = liveSettingCtrl;
    }

    public static Function create(MakeupCamInternal.LiveEventReporter liveEventReporter, LiveSettingCtrl liveSettingCtrl) {
        return new LiveSettingFunction2(liveEventReporter, liveSettingCtrl);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.reportLookEvents(this.a, this.b, (ApplyEffects.AppliedResultData) obj);
    }
}
