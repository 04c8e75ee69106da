/*
 * Every lookup answers "N/A" whatever the arguments are, including null ones, so each SKU it is
 * asked about counts as unmapped.
 */
package com.renvivel.perfectlib;

/**
 * The lookup with no mappings: every SKU GUID misses, so both ids read "N/A" (the marker
 * ProductMappingUtility.isUnmapped checks).
 */
public final class EmptySkuMappingLookup implements ProductMappingUtility.SkuMappingLookup {
    @Override
    public String getProductId(String skuGuid) {
        return "N/A";
    }

    @Override
    public String getShadeId(String skuGuid, String skuItemGuid) {
        return "N/A";
    }
}
