/*
 * RxJava Function that handles one android.util.Pair per emission by passing it to
 * SkuHandler.handleSkuSetPair after eight captured values. The handler, cancel handle, flag, two
 * maps, callback, counter and count are fixed at construction and shared by every call. This lets
 * one instance serve a whole stream of pairs against the same maps and counter.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSetsFunction implements Function {
    public final SkuHandler handler;
    public final DownloadTaskCancelable cancelable;
    public final boolean flag;
    public final Map firstMap;
    public final Map secondMap;
    public final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Shared by reference, so every call and any other holder of it see one count. By contrast,
     * count is a plain int copied at construction.
     */
    public final AtomicInteger counter;
    public final int count;

    public SkuSetsFunction(final SkuHandler handler, final DownloadTaskCancelable cancelable, final boolean flag, final Map firstMap, final Map secondMap, final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger counter, final int count) {
        this.handler = handler;
        this.cancelable = cancelable;
        this.flag = flag;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.callback = callback;
        this.counter = counter;
        this.count = count;
    }

    public static Function create(final SkuHandler handler, final DownloadTaskCancelable cancelable, final boolean flag, final Map firstMap, final Map secondMap, final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger counter, final int count) {
        return new SkuSetsFunction(handler, cancelable, flag, firstMap, secondMap, callback, counter, count);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // An input that is not a Pair throws ClassCastException. The argument order here must
        // match the parameter order of handleSkuSetPair.
        return SkuHandler.handleSkuSetPair(this.handler, this.cancelable, this.flag, this.firstMap, this.secondMap, this.callback, this.counter, this.count, (Pair)o);
    }
}
