/*
 * Adapts PatternMapper.map to the RxJava-style Function interface for Pair inputs, through one
 * shared stateless instance a stream can reuse for every element.
 */
package com.renvivel.perfectlib.persistence.template;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairMapperFunction implements Function {
    public static final PairMapperFunction instance = new PairMapperFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // Any input that is not a Pair fails the cast with ClassCastException.
        return PatternMapper.map((Pair) o);
    }
}
