/*
 * Shared Function that unwraps a Guava Optional with get. An absent Optional throws
 * IllegalStateException, so streams must drop absent values first, as SuccessFilter does.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor instance = new ValueExtractor();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return ((Optional)object).get();
    }
}
