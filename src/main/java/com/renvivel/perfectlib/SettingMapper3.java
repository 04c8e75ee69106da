/*
 * An RxJava Function that maps each VtoSetting to a single result, using a list captured at
 * creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingMapper3 implements Function {
    public final Object apply(Object object) {
        List list = this.list;
        VtoSetting setting = (VtoSetting)object;
        // Settings with no SKU set GUID pass through unchanged. Otherwise the SKU's effects are
        // loaded by product and SKU GUID and mapped using the setting and the captured list.
        if (TextHelpers.TextChecks.isNullOrEmpty(setting.skuSetGuid)) {
            return RxSources.SingleResult.just(setting);
        }
        return SkuEffectSource.load(setting.productGuid, setting.skuGuid).map(SettingEffectIdMapper.create(setting, list));
    }

    public static Function create(List list) {
        return new SettingMapper3(list);
    }

    public SettingMapper3(List list) {
        this.list = list;
    }

    public final List list;
}
