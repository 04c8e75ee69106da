package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

// Combines the captured setting and list with the incoming effect result.
public final class VtoSettingFunction2 implements Function {
    public final VtoSetting setting;
    public final List list;

    /**
     * The setting and list are held as given and reused on every apply.
     */
    public VtoSettingFunction2(VtoSetting vtoSetting, List list) {
        this.setting = vtoSetting;
        this.list = list;
    }

    public static Function create(VtoSetting vtoSetting, List list) {
        return new VtoSettingFunction2(vtoSetting, list);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // The incoming value must be a MappingRow; any other type fails with a
        // ClassCastException, surfaced as a pipeline error.
        return BaseNecklaceApplier.buildSettingWithSku(this.setting, this.list, (app.mapping.MappingRow) obj);
    }
}
