/*
 * Callable that, when invoked, returns MakeupCamInternal.buildReshapeConfig for the captured
 * camera and map.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ParamsCallable2 implements Callable {
    public final MakeupCamInternal makeupCamInternal;
    /**
     * Held by reference, not copied: edits made to the map before call() runs are visible to
     * buildReshapeConfig.
     */
    public final Map map;

    public ParamsCallable2(MakeupCamInternal makeupCamInternal, Map map) {
        this.makeupCamInternal = makeupCamInternal;
        this.map = map;
    }

    public static Callable create(MakeupCamInternal makeupCamInternal, Map map) {
        return new ParamsCallable2(makeupCamInternal, map);
    }

    @Override
    public final Object call() throws Exception {
        return MakeupCamInternal.buildReshapeConfig(this.makeupCamInternal, this.map);
    }
}
