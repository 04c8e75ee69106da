/*
 * Callable that defers VtoPattern.PaletteMajorPattern.loadSkuList with a captured pattern, a raw
 * set named names and a boolean flag. The load runs on whichever thread invokes call, and its
 * return value passes through unchanged.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import java.util.concurrent.Callable;

public final class PatternCallable implements Callable {

    public final VtoPattern.PaletteMajorPattern pattern;
    public final Set names;
    public final boolean flag;

    public PatternCallable(VtoPattern.PaletteMajorPattern paletteMajorPattern, Set set, boolean flag) {
        this.pattern = paletteMajorPattern;
        this.names = set;
        this.flag = flag;
    }

    public static Callable create(VtoPattern.PaletteMajorPattern paletteMajorPattern, Set set, boolean flag) {
        return new PatternCallable(paletteMajorPattern, set, flag);
    }

    @Override
    public Object call() throws Exception {
        return VtoPattern.PaletteMajorPattern.loadSkuList(this.pattern, this.names, this.flag);
    }
}
