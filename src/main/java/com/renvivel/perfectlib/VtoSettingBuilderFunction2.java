/*
 * Turns a product-mapping row into a VtoSetting for the captured source setting, and appends
 * unmapped results to a shared list.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingBuilderFunction2 implements Function {
    public final List list;
    public final VtoSetting setting;

    public VtoSettingBuilderFunction2(VtoSetting vtoSetting, List list2) {
        this.setting = vtoSetting;
        this.list = list2;
    }

    public static Function create(VtoSetting vtoSetting, List list2) {
        return new VtoSettingBuilderFunction2(vtoSetting, list2);
    }

    @Override
    public final Object apply(Object obj) {
        VtoSetting vtoSetting = this.setting;
        List list2 = this.list;
        ProductRegistry.MappingRow mappingRow = (ProductRegistry.MappingRow) obj;
        // This is an identity check against the EMPTY sentinel. An unmapped row yields a setting
        // built from an empty builder with only productGuid set to the source skuGuid, and that
        // setting is also appended to the list.
        if (ProductRegistry.MappingRow.EMPTY == mappingRow) {
            VtoSetting build = VtoSetting.builder().setProductGuid(vtoSetting.skuGuid).build();
            list2.add(build);
            return build;
        }
        // A mapped row keeps every other source field. productGuid becomes the row's sku GUID and
        // skuGuid becomes its item GUID.
        return VtoSetting.builder(vtoSetting).setProductGuid(mappingRow.getSkuGuid()).setSkuGuid(mappingRow.getSkuItemGuid()).build();
    }
}
