/*
 * Mapper that, for each emitted VtoSetting, returns MakeupCamInternal.collectSkuGuid applied to
 * the captured skus list and that setting, sharing one list across all emissions.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuSettingFunction implements Function {
    public final List skus;

    public SkuSettingFunction(List skus) {
        this.skus = skus;
    }

    public static Function create(List skus) {
        return new SkuSettingFunction(skus);
    }

    @Override
    public Object apply(Object setting) throws Exception {
        return MakeupCamInternal.collectSkuGuid(this.skus, (VtoSetting) setting);
    }
}
