/*
 * RxJava Function that joins a MakeupCamInternal.LiveEventReporter and a LiveSettingCtrl, fixed at
 * creation, with each emitted MakeupCamInternal.AppliedEffect. It returns what
 * MakeupCamInternal.reportAppliedEffect gives for the three. The same reporter and control are
 * reused for every item, so one instance serves a whole stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class LiveSettingFunction implements Function {
    public final MakeupCamInternal.LiveEventReporter settings;
    public final LiveSettingCtrl control;

    public LiveSettingFunction(final MakeupCamInternal.LiveEventReporter settings, final LiveSettingCtrl control) {
        this.settings = settings;
        this.control = control;
    }
    public static Function create(final MakeupCamInternal.LiveEventReporter liveEventReporter, final LiveSettingCtrl liveSettingCtrl) {
        return new LiveSettingFunction(liveEventReporter, liveSettingCtrl);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.reportAppliedEffect(this.settings, this.control, (MakeupCamInternal.AppliedEffect)o);
    }
}
