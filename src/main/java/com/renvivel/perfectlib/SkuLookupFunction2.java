/*
 * Maps each SkuQueryResult to the result of SkuHandler.mapSkuQueryResult, using the cancelable
 * download task and sku id captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuQueries.SkuQueryResult;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuLookupFunction2 implements Function {
    public final DownloadTaskCancelable context;
    public final String skuId;

    public SkuLookupFunction2(DownloadTaskCancelable downloadTaskCancelable, String str) {
        this.context = downloadTaskCancelable;
        this.skuId = str;
    }

    public static Function create(DownloadTaskCancelable downloadTaskCancelable, String str) {
        return new SkuLookupFunction2(downloadTaskCancelable, str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The captured task and id are passed before the query result. Any item that is not a
        // SkuQueryResult throws ClassCastException before the handler runs.
        return SkuHandler.mapSkuQueryResult(this.context, this.skuId, (SkuQueryResult) obj);
    }
}
