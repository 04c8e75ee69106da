/*
 * Turns each ApplyEffectCtrl.Configuration into the result of
 * PhotoMakeupInternal.applyConfigurationAsync for the captured instance, so that call can sit
 * inside an RxJava chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ConfigApplyFunction implements Function {
    public final PhotoMakeupInternal source;

    public ConfigApplyFunction(final PhotoMakeupInternal source) {
        this.source = source;
    }

    public static Function create(final PhotoMakeupInternal source) {
        return new ConfigApplyFunction(source);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // The value returned is whatever applyConfigurationAsync yields; a non-Configuration item
        // fails the cast.
        return PhotoMakeupInternal.applyConfigurationAsync(source, (ApplyEffectCtrl.Configuration) obj);
    }
}
