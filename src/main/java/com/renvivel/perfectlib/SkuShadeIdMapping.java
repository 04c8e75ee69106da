/*
 * Looks up the shade id for a SKU item GUID in the shared SkuShadeMappingStore, and falls back to
 * the string N/A after logging an error.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import app.prefs.Logger2;

public final class SkuShadeIdMapping {

    public static String lookupShadeId(String skuItemGUID) {
        FunctionalTypes.Optional effectResultOptional = SkuShadeMapping.SkuShadeMappingStore.getInstance().query(skuItemGUID);

        // Each check is needed: an absent result, the EMPTY sentinel, or a null or empty shade id
        // each falls through to the fallback.
        if (effectResultOptional.isPresent()
                && SkuShadeMapping.EffectResult.EMPTY != effectResultOptional.get()
                && !TextUtils.isEmpty(((SkuShadeMapping.EffectResult) effectResultOptional.get()).getShadeId())) {
            return ((SkuShadeMapping.EffectResult) effectResultOptional.get()).getShadeId();
        }

        Logger2.e("SkuAndShadeIdMappingUtility", "can not get shadetId by skuItemGUID=" + skuItemGUID + " from SkuAndShadeIdMapping.");

        return "N/A";
    }
}
