/*
 * Converts each emitted android.util.Pair into the result of SubPalettePattern.toPalette, using
 * the SubPalettePattern captured at construction.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PatternPairFunction implements Function {
    public final VtoPattern.SubPalettePattern pattern;

    public PatternPairFunction(final VtoPattern.SubPalettePattern pattern) {
        this.pattern = pattern;
    }

    public static Function create(final VtoPattern.SubPalettePattern pattern) {
        return new PatternPairFunction(pattern);
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // A raw Pair carries no element types, so its contents are not checked before toPalette
        // receives them.
        return VtoPattern.SubPalettePattern.toPalette(this.pattern, (Pair) obj);
    }
}
