/*
 * Shared stateless BiConsumer for collecting into a HashMap. Each ProductRegistry.MappingRow is
 * handed, with the map, to SkuHandler.putMappedGuid, which decides which entry it adds.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuMapAccumulator implements BiConsumer {
    public static final SkuMapAccumulator INSTANCE = new SkuMapAccumulator();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object skuMapHashMap, Object mappingRow) throws Exception {
        SkuHandler.putMappedGuid((HashMap) skuMapHashMap, (ProductRegistry.MappingRow) mappingRow);
    }
}
