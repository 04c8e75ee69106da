/*
 * Stateless Function, shared as one instance, that maps each VtoSetting to the value of
 * ApplyHelper.applyVtoSettingSingle.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoSettingFunction3 implements Function {

    public static final VtoSettingFunction3 INSTANCE = new VtoSettingFunction3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return ApplyHelper.applyVtoSettingSingle((VtoSetting) arg);
    }
}
