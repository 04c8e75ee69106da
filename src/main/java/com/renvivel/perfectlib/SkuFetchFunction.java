/*
 * Function that fixes a DownloadTaskCancelable, a name and a parameter map, then maps each
 * PresetData.SkuQueryResult by calling SkuHandler.handleSkuQueryResult with all four. The map is
 * stored by reference, not copied, so changes its creator makes before apply runs are visible to
 * the handler.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuFetchFunction implements Function {
    public final DownloadTaskCancelable cacheStore;
    public final String name;
    public final Map params;

    public SkuFetchFunction(final DownloadTaskCancelable cacheStore,
                            final String name,
                            final Map params) {
        this.cacheStore = cacheStore;
        this.name = name;
        this.params = params;
    }

    public static Function create(final DownloadTaskCancelable cacheStore, String name, final Map params) {
        return new SkuFetchFunction(cacheStore, name, params);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.handleSkuQueryResult(cacheStore, name, params, (PresetData.SkuQueryResult) o);
    }
}
