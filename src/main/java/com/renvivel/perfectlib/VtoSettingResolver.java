/*
 * Resolves each VtoSetting into an observable of settings, collecting unmapped results in a list
 * shared across every setting this instance maps.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingResolver implements Function {
    public final List resultList;

    public VtoSettingResolver(List list) {
        this.resultList = list;
    }

    public static Function create(List list) {
        return new VtoSettingResolver(list);
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.resultList;
        VtoSetting vtoSetting = (VtoSetting) obj;
        // If skuSetGuid is null or empty, the setting is wrapped unchanged by
        // ApplierObservable.just. Otherwise the rows from queryMappedId(productGuid, skuGuid) each
        // pass through VtoSettingBuilderFunction2.
        return SettingGates.ListHelper.isNullOrEmpty(vtoSetting.skuSetGuid) ? ActionChain.ApplierObservable.just(vtoSetting) : ProductMappingUtility.queryMappedId(vtoSetting.productGuid, vtoSetting.skuGuid).map(VtoSettingBuilderFunction2.create(vtoSetting, list));
    }
}
