/*
 * Mapping Function over SkuModels.LogEvent values that copies the VtoSetting held in a shared
 * AtomicReference, optionally fills in the product and SKU GUIDs, and appends the result to a
 * shared list. The event passes through unchanged, and the reference is read but never set here.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class VtoSettingBuilderFunction implements Function {
    public final List list;
    public final AtomicReference reference;
    public final boolean updateProduct;

    public VtoSettingBuilderFunction(AtomicReference atomicReference, boolean z, List list2) {
        this.reference = atomicReference;
        this.updateProduct = z;
        this.list = list2;
    }

    public static Function create(AtomicReference atomicReference, boolean z, List list2) {
        return new VtoSettingBuilderFunction(atomicReference, z, list2);
    }

    @Override
    public final Object apply(Object obj) {
        String lookupShadeId;
        AtomicReference atomicReference = this.reference;
        boolean z = this.updateProduct;
        List list = this.list;
        SkuModels.LogEvent logEvent = (SkuModels.LogEvent) obj;
        VtoSetting.Builder builder = VtoSetting.builder((VtoSetting) atomicReference.get());
        if (z) {
            builder.setProductGuid(logEvent.getProductGuid());
            // Fill in the SKU from the product's shade mapping when none is set
            if (TextUtils.isEmpty(((VtoSetting) atomicReference.get()).skuGuid)) {
                // Example: with updateProduct true and an empty skuGuid, a mapping hit for the
                // product GUID sets the SKU, while an empty result leaves the builder's SKU as
                // copied.
                lookupShadeId = SkuShadeIdMapping.lookupShadeId(logEvent.getProductGuid());
                if (!TextUtils.isEmpty(lookupShadeId)) {
                    builder.setSkuGuid(lookupShadeId);
                }
            }
        }
        // Each call appends exactly one setting, so the list grows by one per event.
        list.add(builder.build());
        return logEvent;
    }
}
