/*
 * Passes a key fixed at construction, together with each emitted Map, to
 * CacheCleaner.getBackgroundMetadataOrThrow and returns the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class MapLookupFunction implements Function {
    public final String key;

    public MapLookupFunction(final String key) {
        this.key = key;
    }

    public static Function create(final String key) {
        return new MapLookupFunction(key);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // Any exception thrown by the lookup propagates out of apply to the stream.
        return CacheCleaner.getBackgroundMetadataOrThrow(this.key, (Map) obj);
    }
}
