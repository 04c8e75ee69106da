/*
 * Unwraps each emitted Optional into the value it holds, for the next stage of the chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Shared stateless function extracting the value held by an Optional.
 */
public final class ResultValueFunction2 implements Function {
    public static final ResultValueFunction2 INSTANCE = new ResultValueFunction2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        // With Guava's Optional, get on an absent value throws IllegalStateException, so an absent
        // item makes this function fail the stream.
        return ((Optional) obj).get();
    }
}
