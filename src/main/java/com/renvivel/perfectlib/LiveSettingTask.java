/*
 * Callable that, when invoked, passes a set of effect ids and a LiveSettingCtrl to
 * MakeupCamInternal.collectEnabledEffectIds and returns its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.Set;
import java.util.concurrent.Callable;

public final class LiveSettingTask implements Callable {
    /**
     * The set is held by reference, so changes made to it before call runs are visible to the
     * collection step.
     */
    public final Set effectIds;
    public final LiveSettingCtrl settingCtrl;

    public LiveSettingTask(Set effectIds, LiveSettingCtrl settingCtrl) {
        this.effectIds = effectIds;
        this.settingCtrl = settingCtrl;
    }

    public static Callable create(Set effectIds, LiveSettingCtrl settingCtrl) {
        return new LiveSettingTask(effectIds, settingCtrl);
    }

    @Override
    public final Object call() throws Exception {
        return MakeupCamInternal.collectEnabledEffectIds(effectIds, settingCtrl);
    }
}
