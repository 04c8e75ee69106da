package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingSkuMapper implements Function {
    public final List settings;

    public SettingSkuMapper(List settings) {
        this.settings = settings;
    }

    public static Function create(List settings) {
        return new SettingSkuMapper(settings);
    }

    /**
     * When the setting's SKU set GUID is empty, the setting passes through unchanged. Otherwise
     * its product and SKU GUIDs are looked up, and the result is mapped with the full settings
     * list.
     */
    @Override
    public Object apply(Object o) {
        VtoSetting setting = (VtoSetting) o;
        return SkuUtils.SettingGate.isEmptyGuid(setting.skuSetGuid) ?
                ActionChain.ApplierObservable.just(setting) :
                ProductRepository.queryMappedId(setting.productGuid, setting.skuGuid)
                        .map(ProductSettingMapper.create(setting, settings));
    }
}
