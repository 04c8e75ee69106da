/*
 * Defers MakeupCamInternal.buildColorsFromIntensities until call runs, capturing the instance and
 * the map that method needs.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapCallable implements Callable {

    public final MakeupCamInternal a;

    /**
     * Stored by reference and not copied, so changes made to the map between creation and call are
     * seen by buildColorsFromIntensities.
     */
    public final Map b;

    public MapCallable(MakeupCamInternal makeupCamInternal, Map map) {
        this.a = makeupCamInternal;
        this.b = map;
    }

    public static Callable create(MakeupCamInternal makeupCamInternal, Map map) {
        return new MapCallable(makeupCamInternal, map);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return MakeupCamInternal.buildColorsFromIntensities(this.a, this.b);
    }
}
