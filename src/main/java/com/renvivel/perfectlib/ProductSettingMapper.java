/*
 * Maps a MappingRow back to a VtoSetting based on the captured setting, and records the fallback
 * settings for unmapped rows in the shared list.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

import app.mapping.MappingRow;

public final class ProductSettingMapper implements Function {
    public final VtoSetting setting;
    public final List settings;

    public ProductSettingMapper(final VtoSetting vtoSetting, final List list) {
        this.setting = vtoSetting;
        this.settings = list;
    }

    public static Function create(final VtoSetting vtoSetting, final List list) {
        return new ProductSettingMapper(vtoSetting, list);
    }

    @Override
    public final Object apply(final Object obj) {
        // MappingRow.EMPTY is compared by identity, so only that exact instance takes the
        // fallback. A different row with empty fields goes down the mapping branch.
        final MappingRow row = (MappingRow) obj;
        if (MappingRow.EMPTY == row) {
            // Unmapped row: keep only the original product GUID and record the setting.
            final VtoSetting fallback = VtoSetting.builder().setProductGuid(this.setting.productGuid).build();
            // The list is changed as a side effect of mapping. It fills only as the stream runs,
            // and running the stream again adds duplicate entries.
            this.settings.add(fallback);
            return fallback;
        }
        // Starts from the captured setting, then replaces the product GUID with the row's product
        // id and the SKU GUID with the row's skuGuid.
        return VtoSetting.builder(this.setting).setProductGuid(row.getProductId()).setSkuGuid(row.skuGuid).build();
    }
}
