/*
 * Shared stateless function that hands each emitted List to
 * VtoPattern.SubPalettePattern.buildPairs and returns the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class PatternListFunction implements Function {
    public static final PatternListFunction INSTANCE = new PatternListFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        // Only a ClassCastException can arise here before buildPairs runs.
        return VtoPattern.SubPalettePattern.buildPairs((List) obj);
    }
}
