/*
 * Reactive Function that pairs the VtoPattern.PatternMajor captured at construction with each
 * emitted PatternModels.PatternColorInfo and returns VtoPattern.PatternMajor.buildPalette of the
 * two.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PatternMapper implements Function {
    public final VtoPattern.PatternMajor pattern;

    public PatternMapper(final VtoPattern.PatternMajor pattern) {
        this.pattern = pattern;
    }

    public static Function create(final VtoPattern.PatternMajor pattern) {
        return new PatternMapper(pattern);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        // Items that are not PatternColorInfo fail on this cast.
        return VtoPattern.PatternMajor.buildPalette(pattern, (PatternModels.PatternColorInfo)object);
    }
}
