/*
 * Builds a setting for each product mapping row in a stream: apply hands the captured VtoSetting
 * and item list, plus the incoming row, to NailVtoApplierBase.buildVtoSetting and returns its
 * result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingMapper4 implements Function {
    public final VtoSetting setting;
    public final List items;

    public SettingMapper4(VtoSetting vtoSetting, List list) {
        this.setting = vtoSetting;
        this.items = list;
    }

    public static Function create(VtoSetting vtoSetting, List list) {
        return new SettingMapper4(vtoSetting, list);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The same setting and list references are passed for every row this function sees.
        return NailVtoApplierBase.buildVtoSetting(this.setting, this.items, (ProductMappings.MappingRow) obj);
    }
}
