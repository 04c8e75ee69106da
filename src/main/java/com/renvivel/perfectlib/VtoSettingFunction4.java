/*
 * Shared stateless function that maps each VtoSetting to the result of
 * PhotoMakeupInternal.isVtoSettingAvailable.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoSettingFunction4 implements Function {
    public static final VtoSettingFunction4 INSTANCE = new VtoSettingFunction4();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // An item that is not a VtoSetting fails the cast.
        return PhotoMakeupInternal.isVtoSettingAvailable((VtoSetting) obj);
    }
}
