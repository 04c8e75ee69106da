/*
 * Shared mapper that reads the skuSetGuid field of each emitted VtoSetting and returns
 * ContentLoader.isValidGuid for it; a null setting throws NullPointerException on the field read.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoSettingAppFunction implements Function {
    public static final VtoSettingAppFunction instance = new VtoSettingAppFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object setting) {
        return ContentLoader.isValidGuid(((VtoSetting) setting).skuSetGuid);
    }
}
