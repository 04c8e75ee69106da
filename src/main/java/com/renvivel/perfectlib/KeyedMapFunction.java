/*
 * Reactive mapping step that passes each emitted SKU metadata Map, with the key fixed at
 * construction, to CacheCleaner.getSkuMetadataFromServer and emits whatever that returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class KeyedMapFunction implements Function {
    public final String key;

    public KeyedMapFunction(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new KeyedMapFunction(key);
    }

    @Override
    public Object apply(Object skuMetadataMap) throws Exception {
        return CacheCleaner.getSkuMetadataFromServer(key, (Map) skuMetadataMap);
    }
}
