/*
 * For each emitted Sku, builds a VtoSetting starting from the setting currently held in the shared
 * AtomicReference and, when updateGuids is set, updates its GUIDs. It then appends the result to
 * the shared list and passes the Sku on unchanged.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class VtoSettingBuilderMapper implements Function {

    public final AtomicReference reference;

    public final boolean updateGuids;

    public final List settings;

    public static Function create(AtomicReference reference, boolean updateGuids, List settings) {
        return new VtoSettingBuilderMapper(reference, updateGuids, settings);
    }

    public VtoSettingBuilderMapper(AtomicReference reference, boolean updateGuids, List settings) {
        this.reference = reference;
        this.updateGuids = updateGuids;
        this.settings = settings;
    }

    @Override
    public final Object apply(Object obj) {
        AtomicReference reference = this.reference;
        boolean updateGuids = this.updateGuids;
        List settings = this.settings;
        app.sku.Sku event = (app.sku.Sku) obj;
        VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) reference.get());
        if (updateGuids) {
            builder.setProductGuid(event.getSkuGuid());
            // Without a SKU GUID in the setting, use the one resolved from its product GUID.
            if (TextUtils.isEmpty(((VtoSetting) reference.get()).skuGuid)) {
                // The GUID is resolved from the productGuid of the setting held in the reference,
                // not from this builder, so the resolve uses that setting's GUID rather than the
                // one just set from the Sku.
                String s = SkuGuidResolver.resolve(((VtoSetting) reference.get()).productGuid);
                if (!TextUtils.isEmpty(s)) {
                    builder.setSkuGuid(s);
                }
            }
        }
        // The list must be mutable, since one setting is added for each emitted Sku. Returning the
        // Sku itself keeps the stream's item type unchanged.
        settings.add(builder.build());
        return event;
    }
}
