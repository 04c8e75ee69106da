/*
 * Stateless singleton Rx mapping step that emits MakeupCamInternal.hasSkuSetFromSetting for each
 * VtoSetting. An item of another type throws ClassCastException, which the stream reports as an
 * error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoSettingFunction implements Function {
    public static final VtoSettingFunction INSTANCE = new VtoSettingFunction();

    public VtoSettingFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.hasSkuSetFromSetting((VtoSetting) obj);
    }
}
