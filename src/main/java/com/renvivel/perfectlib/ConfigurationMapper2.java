/*
 * Reactive mapping step that turns each incoming ApplyEffectCtrl.Configuration into whatever
 * MakeupCamInternal.applyConfigurationAsync returns for the captured MakeupCamInternal.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ConfigurationMapper2 implements Function {
    public final MakeupCamInternal makeupCamInternal;

    public ConfigurationMapper2(MakeupCamInternal makeupCamInternal) {
        this.makeupCamInternal = makeupCamInternal;
    }

    public static Function create(MakeupCamInternal makeupCamInternal) {
        return new ConfigurationMapper2(makeupCamInternal);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An upstream value of any other type fails this cast with ClassCastException, which ends
        // the stream with an error.
        return MakeupCamInternal.applyConfigurationAsync(this.makeupCamInternal, (ApplyEffectCtrl.Configuration) obj);
    }
}
