/*
 * Maps each ResultFunctions.Optional from a stream to the return value of
 * SkuHandler.downloadSkuComponents, passing the eleven values captured at construction ahead of
 * the item and in the same order. The maps, queue, list and AtomicInteger are held by reference,
 * so every apply call on this instance, and any other code that holds them, works on the same
 * collections, and state one call leaves in them is what the next call sees.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuQueryFunction implements Function {

    public final SkuHandler a;
    public final DownloadTaskCancelable b;
    public final Map c;
    public final AtomicInteger d;
    public final Queue e;
    public final Map f;
    public final boolean g;
    public final ProgressListener2 h;
    /**
     * A primitive captured once, unlike the shared collections beside it.
     */
    public final int i;
    public final Map j;
    public final List k;

    public SkuQueryFunction(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, Map map, AtomicInteger atomicInteger, Queue queue, Map map2, boolean z, ProgressListener2 progressListener2, int i, Map map3, List list) {
        this.a = skuHandler;
        this.b = downloadTaskCancelable;
        this.c = map;
        this.d = atomicInteger;
        this.e = queue;
        this.f = map2;
        this.g = z;
        this.h = progressListener2;
        this.i = i;
        this.j = map3;
        this.k = list;
    }

    public static Function create(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, Map map, AtomicInteger atomicInteger, Queue queue, Map map2, boolean z, ProgressListener2 progressListener2, int i, Map map3, List list) {
        return new SkuQueryFunction(skuHandler, downloadTaskCancelable, map, atomicInteger, queue, map2, z, progressListener2, i, map3, list);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Argument order must match downloadSkuComponents exactly, with the stream item last.
        return SkuHandler.downloadSkuComponents(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, (ResultFunctions.Optional) obj);
    }
}
