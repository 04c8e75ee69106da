/*
 * Holds one VtoPattern.PatternMajor and defers VtoPattern.PatternMajor.queryPatternSkus on it
 * until call runs, returning that method's result to whoever schedules the Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PatternLoadCallable implements Callable {
    public final VtoPattern.PatternMajor pattern;

    public PatternLoadCallable(final VtoPattern.PatternMajor pattern) {
        this.pattern = pattern;
    }

    public static Callable create(final VtoPattern.PatternMajor pattern) {
        return new PatternLoadCallable(pattern);
    }

    @Override
    public final Object call() throws Exception {
        return VtoPattern.PatternMajor.queryPatternSkus(pattern);
    }
}
