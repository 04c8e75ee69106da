/*
 * Defers SkuHandler.saveMessageDigests until the Action runs, passing a progress listener and a
 * Map held by reference, so the method receives the map as it stands when run is invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuRefreshAction implements Action {

    public final ProgressListener2 a;
    public final Map b;

    public SkuRefreshAction(ProgressListener2 progressListener2, Map map) {
        this.a = progressListener2;
        this.b = map;
    }

    public static Action create(ProgressListener2 progressListener2, Map map) {
        return new SkuRefreshAction(progressListener2, map);
    }

    @Override // Action
    public final void run() throws Exception {
        SkuHandler.saveMessageDigests(this.a, this.b);
    }
}
