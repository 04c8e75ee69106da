/*
 * Callable that, when invoked, returns MakeupCamInternal.collectIntensities for a live setting
 * controller and a live makeup controller captured at construction, so the read can be submitted
 * to an executor.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.concurrent.Callable;

public final class LiveSettingCallable implements Callable {
    public final LiveSettingCtrl settingCtrl;
    public final LiveMakeupCtrlInterface makeupCtrl;

    public LiveSettingCallable(LiveSettingCtrl settingCtrl, LiveMakeupCtrlInterface makeupCtrl) {
        this.settingCtrl = settingCtrl;
        this.makeupCtrl = makeupCtrl;
    }

    public static Callable create(LiveSettingCtrl settingCtrl, LiveMakeupCtrlInterface makeupCtrl) {
        return new LiveSettingCallable(settingCtrl, makeupCtrl);
    }

    @Override
    public final Object call() throws Exception {
        return MakeupCamInternal.collectIntensities(settingCtrl, makeupCtrl);
    }
}
