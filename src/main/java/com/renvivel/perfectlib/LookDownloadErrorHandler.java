/*
 * Rx error mapper for one entry of a batch look download. It captures the full look list, a look
 * map, the batch callback, an AtomicInteger and this entry's index, and maps the received
 * Throwable to whatever LookHandler.onGetLookMetadataError returns for all of them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LookDownloadErrorHandler implements Function {
    public final List looks;
    public final Map lookMap;
    public final LookHandler.DownloadLooksCallback callback;
    /**
     * The counter and map are held by reference, so changes made through them are seen by every
     * other holder of the same objects, while index is a copy fixed at creation.
     */
    public final AtomicInteger counter;
    public final int index;

    public LookDownloadErrorHandler(List looks, Map lookMap, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        this.looks = looks;
        this.lookMap = lookMap;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Function create(List looks, Map lookMap, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        return new LookDownloadErrorHandler(looks, lookMap, callback, counter, index);
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return LookHandler.onGetLookMetadataError(looks, lookMap, callback, counter, index, (Throwable) p);
    }
}
