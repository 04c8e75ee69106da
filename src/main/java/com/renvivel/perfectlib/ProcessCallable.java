package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Captures all inputs for resolving nail SKU settings so the work runs only when call() is
 * invoked; items, index, cache strategy and cancelable reach resolveSkuSettings as given.
 */
public final class ProcessCallable implements Callable {
    public final NailVtoApplierBase processor;
    public final int index;
    public final List items;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable callback;

    public ProcessCallable(NailVtoApplierBase processor, int index, List items, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable callback) {
        this.processor = processor;
        this.index = index;
        this.items = items;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
    }

    public static Callable create(NailVtoApplierBase processor, int index, List items, DownloadCacheStrategy cacheStrategy, DownloadTaskCancelable callback) {
        return new ProcessCallable(processor, index, items, cacheStrategy, callback);
    }

    @Override public Object call() throws Exception {
        return NailVtoApplierBase.resolveSkuSettings(processor, index, items, cacheStrategy, callback);
    }
}
