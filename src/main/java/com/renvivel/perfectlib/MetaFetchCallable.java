/*
 * A Callable that passes the captured ApplyResult to ApplyEffectUtility.missingLookResult and
 * returns the result. Nothing is computed until call() runs, and exceptions propagate to the
 * caller.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class MetaFetchCallable implements Callable {
    public final ApplyResults.ApplyResult source;

    public MetaFetchCallable(final ApplyResults.ApplyResult source) {
        this.source = source;
    }

    public static Callable create(final ApplyResults.ApplyResult source) {
        return new MetaFetchCallable(source);
    }

    @Override
    public final Object call() throws Exception {
        return ApplyEffectUtility.missingLookResult(this.source);
    }
}
