/*
 * RxJava Function that hands each emitted ApplyEffectCtrl.ConfigurationWrapper to
 * MakeupCamInternal.applyConfiguration, along with the captured MakeupCamInternal instance, and
 * emits the call's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ConfigurationMapper implements Function
{
    public final MakeupCamInternal makeupCamInternal;
    
    public ConfigurationMapper(final MakeupCamInternal makeupCamInternal) {
        this.makeupCamInternal = makeupCamInternal;
    }
    
    public static Function create(final MakeupCamInternal makeupCamInternal) {
        return new ConfigurationMapper(makeupCamInternal);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // A value of any other type fails the cast, and RxJava turns the exception into an error
        // on the stream.
        return MakeupCamInternal.applyConfiguration(this.makeupCamInternal, (ApplyEffectCtrl.ConfigurationWrapper)o);
    }
}
