/*
 * Defers a call to VtoPattern.SubPalettePattern.loadSkusInto until call is invoked, passing the
 * captured pattern, flag and map.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

public final class PatternCallable2 implements Callable {
    public final VtoPattern.SubPalettePattern pattern;
    public final boolean enabled;
    public final Map params;

    public PatternCallable2(VtoPattern.SubPalettePattern pattern, boolean enabled, Map params) {
        this.pattern = pattern;
        this.enabled = enabled;
        this.params = params;
    }

    public static Callable create(VtoPattern.SubPalettePattern pattern, boolean enabled, Map params) {
        return new PatternCallable2(pattern, enabled, params);
    }

    @Override
    public final Object call() throws Exception {
        // The constructor keeps the map reference rather than a copy, so loadSkusInto receives the
        // map as it stands when call runs.
        return VtoPattern.SubPalettePattern.loadSkusInto(pattern, enabled, params);
    }
}
