/*
 * RxJava Function that fixes a VtoSetting and a List at creation. For each emitted
 * ProductRegistry.EffectResult, it returns MakeupCamInternal.mapSettingWithProduct of the three.
 * The list is kept by reference, so changes made to it before apply runs are seen.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final
class VtoSettingApplyFunction implements Function {
    public final VtoSetting setting;
    public final List items;

    public VtoSettingApplyFunction(final VtoSetting skuInfo, final List assets) {
        this.setting = skuInfo;
        this.items = assets;
    }
    public static Function create(final VtoSetting skuInfo, final List assets) {
        return new VtoSettingApplyFunction(skuInfo, assets);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.mapSettingWithProduct(this.setting, this.items, (ProductRegistry.EffectResult)o);
    }
}
