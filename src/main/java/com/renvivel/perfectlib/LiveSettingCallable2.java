/*
 * Callable that captures a Set, a LiveSettingCtrl, a LiveMakeupCtrlInterface, a boolean and a
 * Consumer, then on call hands all five in that order to MakeupCamInternal.createFutureTask and
 * returns its result. Construction does no work; every call repeats the delegation with the same
 * captured values.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.Set;
import java.util.concurrent.Callable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LiveSettingCallable2 implements Callable {
    /**
     * Held by reference, so changes to the set before call runs are seen by createFutureTask.
     */
    public final Set effects;
    public final LiveSettingCtrl settings;
    public final LiveMakeupCtrlInterface makeupControl;
    public final boolean flag;
    public final Consumer resultConsumer;

    public LiveSettingCallable2(Set set, LiveSettingCtrl liveSettingCtrl, LiveMakeupCtrlInterface liveMakeupCtrlInterface, boolean z, Consumer rxConsumer) {
        this.effects = set;
        this.settings = liveSettingCtrl;
        this.makeupControl = liveMakeupCtrlInterface;
        this.flag = z;
        this.resultConsumer = rxConsumer;
    }

    public static Callable create(Set set, LiveSettingCtrl liveSettingCtrl, LiveMakeupCtrlInterface liveMakeupCtrlInterface, boolean z, Consumer rxConsumer) {
        return new LiveSettingCallable2(set, liveSettingCtrl, liveMakeupCtrlInterface, z, rxConsumer);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Exceptions from createFutureTask escape call unchanged.
        return MakeupCamInternal.createFutureTask(this.effects, this.settings, this.makeupControl, this.flag, this.resultConsumer);
    }
}
