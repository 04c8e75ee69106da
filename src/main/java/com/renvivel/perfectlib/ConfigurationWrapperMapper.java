/*
 * Reactive Function bound to one PhotoMakeupInternal. Each emitted
 * ApplyEffectCtrl.ConfigurationWrapper is passed with that owner to
 * PhotoMakeupInternal.applyWrapperAsync, and whatever that returns becomes the mapped value, so
 * the owner fixed at create serves every item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ConfigurationWrapperMapper implements Function {
    public final PhotoMakeupInternal owner;

    public ConfigurationWrapperMapper(final PhotoMakeupInternal owner) {
        this.owner = owner;
    }

    public static Function create(final PhotoMakeupInternal owner) {
        return new ConfigurationWrapperMapper(owner);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return PhotoMakeupInternal.applyWrapperAsync(owner, (ApplyEffectCtrl.ConfigurationWrapper) o);
    }
}
