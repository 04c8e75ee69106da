/*
 * Reactive Function that passes the key fixed at construction and each emitted Map, key first, to
 * ApplyEffectUtility.getSkuMetadataOrThrow and emits its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class MapLookup implements Function {
    public final String key;

    public MapLookup(final String key) {
        this.key = key;
    }

    public static Function create(final String key) {
        return new MapLookup(key);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        return ApplyEffectUtility.getSkuMetadataOrThrow(key, (Map)object);
    }
}
