/*
 * Singleton mapping Function that casts each input to Collection and returns
 * ApplyEffectUtility.toIterable of it. The shared INSTANCE holds no state.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Collection;

public final class CollectionMapper implements Function {
    public static final CollectionMapper INSTANCE = new CollectionMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.toIterable((Collection) obj);
    }
}
