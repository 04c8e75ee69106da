/*
 * Completion action that, when run, calls SkuHandler.onDownloadSkuSetsComplete with the callback
 * and the two maps captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class DownloadSkuSetsAction implements Action {
    public final SkuHandler.DownloadSkuSetsCallback callback;
    public final Map skuMap;
    public final Map setMap;

    /**
     * The first map becomes skuMap and the second setMap; swapping the arguments would pass them
     * to onDownloadSkuSetsComplete in the wrong positions.
     */
    public DownloadSkuSetsAction(SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, Map map, Map map2) {
        this.callback = downloadSkuSetsCallback;
        this.skuMap = map;
        this.setMap = map2;
    }

    public static Action create(SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, Map map, Map map2) {
        return new DownloadSkuSetsAction(downloadSkuSetsCallback, map, map2);
    }

    @Override
    public final void run() throws Exception {
        // Exceptions thrown here reach whatever runs the action.
        SkuHandler.onDownloadSkuSetsComplete(this.callback, this.skuMap, this.setMap);
    }
}
