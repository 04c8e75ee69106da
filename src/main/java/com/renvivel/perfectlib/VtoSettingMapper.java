/*
 * Reactive Function that turns each SkuMapping.MappingRow into a VtoSetting derived from the base
 * setting captured at creation. Settings made for the EMPTY row are also appended to the captured
 * list, which is changed in place, so whoever shares that list sees them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingMapper implements Function
{
    public final VtoSetting setting;
    public final List collected;
    public VtoSettingMapper(VtoSetting setting, List collected)
    {
        this.setting = setting;
        this.collected = collected;
    }

    public static Function create(VtoSetting setting, List collected)
    {
        return new VtoSettingMapper(setting, collected);
    }

    @Override
    public final Object apply(Object arg)
    {
        VtoSetting base = setting;
        List list = collected;
        SkuMapping.MappingRow row = (SkuMapping.MappingRow)arg;
        // An empty row keeps only the product guid and is remembered in the collected list
        if (SkuMapping.MappingRow.EMPTY == row)
        {
            // EMPTY is matched by identity. The fresh builder drops every other field of base, and
            // base's skuGuid becomes the new product guid.
            VtoSetting created = VtoSetting.builder().setProductGuid(base.skuGuid).build();
            list.add(created);
            return created;
        }
        else
        {
            // A mapped row copies base and replaces two fields: productGuid from row.getSkuGuid
            // and skuGuid from row.getSkuItemGuid.
            return VtoSetting.builder(base).setProductGuid(row.getSkuGuid()).setSkuGuid(row.getSkuItemGuid()).build();
        }
    }
}
