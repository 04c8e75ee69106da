/*
 * Maps each SkuMapping.MappingRow through ApplyHelper.withSkuMapping together with the single
 * VtoSetting captured at construction, so every row is paired with the same setting.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SettingMapper5 implements Function {
    public final VtoSetting vtoSetting;

    public SettingMapper5(VtoSetting vtoSetting) {
        this.vtoSetting = vtoSetting;
    }

    public static Function create(VtoSetting vtoSetting) {
        return new SettingMapper5(vtoSetting);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ApplyHelper.withSkuMapping(this.vtoSetting, (SkuMapping.MappingRow) obj);
    }
}
