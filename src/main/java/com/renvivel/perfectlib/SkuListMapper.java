/*
 * Reactive mapping step that passes each emitted List, with the key fixed at construction, to
 * SkuHandler.mapSkuList and emits the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListMapper implements Function {
    public final String key;

    public SkuListMapper(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new SkuListMapper(key);
    }

    @Override
    public Object apply(Object list) throws Exception {
        return SkuHandler.mapSkuList(key, (List) list);
    }
}
