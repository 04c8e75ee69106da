/*
 * Callable that returns the result of MakeupCamInternal.collectAllEffectIds when run. It passes a
 * settings set, a LiveSettingCtrl and a LiveMakeupCtrlInterface, all captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.Set;
import java.util.concurrent.Callable;

public final class LiveSettingsLoader implements Callable {
    public final Set settingSet;
    public final LiveSettingCtrl settingCtrl;
    /**
     * The field is named makeupCtrl while the constructor parameter is lmci; both refer to the
     * same object.
     */
    public final LiveMakeupCtrlInterface makeupCtrl;

    public LiveSettingsLoader(final Set settingSet, final LiveSettingCtrl settingCtrl, final LiveMakeupCtrlInterface lmci) {
        this.settingSet = settingSet;
        this.settingCtrl = settingCtrl;
        this.makeupCtrl = lmci;
    }

    public static Callable create(final Set settingSet, final LiveSettingCtrl settingCtrl, final LiveMakeupCtrlInterface lmci) {
        return new LiveSettingsLoader(settingSet, settingCtrl, lmci);
    }

    @Override
    public final Object call() throws Exception {
        // Nothing is computed at construction. Each call forwards the set by reference, so it sees
        // the set's current contents.
        return MakeupCamInternal.collectAllEffectIds(settingSet, settingCtrl, this.makeupCtrl);
    }
}
