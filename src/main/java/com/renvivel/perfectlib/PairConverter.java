/*
 * Stateless Rx mapper that casts each emission to an android.util.Pair and maps it to
 * MakeupCamInternal.buildDefaultEarringId for that pair; getInstance returns one shared object.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairConverter implements Function {
    public static final PairConverter INSTANCE = new PairConverter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        return MakeupCamInternal.buildDefaultEarringId((Pair) input);
    }
}
