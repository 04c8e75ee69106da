/*
 * Filter bound to one SKU GUID. A MappingRow passes when SkuHandler.isSameGuidIgnoreCase returns
 * true, given the stored GUID first and the row second; the comparison rule lives in SkuHandler.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SkuGuidPredicate implements Predicate {
    public final String skuGuid;

    public SkuGuidPredicate(String str) {
        this.skuGuid = str;
    }

    public static Predicate create(String str) {
        return new SkuGuidPredicate(str);
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return SkuHandler.isSameGuidIgnoreCase(this.skuGuid, (ProductRegistry.MappingRow) obj);
    }
}
