/*
 * Turns each upstream item into a new source. The emitted value is ignored, and
 * ApplyEffectUtility.downloadImageSkuObservable is called with the flag and LogEvent captured at
 * creation, so every item produces a call with identical arguments.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BooleanSourceFunction implements Function {
    public final boolean flag;
    public final SkuInfoHolder.LogEvent source;

    public BooleanSourceFunction(final boolean flag, final SkuInfoHolder.LogEvent source) {
        this.flag = flag;
        this.source = source;
    }

    public static Function create(final boolean b, final SkuInfoHolder.LogEvent logEvent) {
        return new BooleanSourceFunction(b, logEvent);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // Parameter o is never read, so all items map to the same call.
        return ApplyEffectUtility.downloadImageSkuObservable(this.flag, this.source);
    }
}
