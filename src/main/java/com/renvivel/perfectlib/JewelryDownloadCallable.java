/*
 * Callable that freezes six arguments for a jewelry look download at construction and, when
 * called, passes them in the same order to the static AbstractJewelryApplier.downloadLook,
 * returning its result as the callable's value. Nothing is downloaded until call runs, so the work
 * happens on whatever thread invokes it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class JewelryDownloadCallable implements Callable {
    /**
     * Instance passed explicitly as the first argument, since downloadLook is static.
     */
    public final AbstractJewelryApplier handler;
    public final int id;
    public final String name;
    public final DownloadCacheStrategy strategy;
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;
    /**
     * Cancellation handle forwarded last; the same object reaches downloadLook on every call.
     */
    public final DownloadTaskCancelable context;

    public JewelryDownloadCallable(AbstractJewelryApplier abstractJewelryApplier, int i, String str, DownloadCacheStrategy downloadCacheStrategy, JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback, DownloadTaskCancelable downloadTaskCancelable) {
        this.handler = abstractJewelryApplier;
        this.id = i;
        this.name = str;
        this.strategy = downloadCacheStrategy;
        this.callback = downloadAndApplyCallback;
        this.context = downloadTaskCancelable;
    }

    public static Callable create(AbstractJewelryApplier abstractJewelryApplier, int i, String str, DownloadCacheStrategy downloadCacheStrategy, JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback, DownloadTaskCancelable downloadTaskCancelable) {
        return new JewelryDownloadCallable(abstractJewelryApplier, i, str, downloadCacheStrategy, downloadAndApplyCallback, downloadTaskCancelable);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Any exception thrown by downloadLook propagates out of call unchanged.
        return AbstractJewelryApplier.downloadLook(this.handler, this.id, this.name, this.strategy, this.callback, this.context);
    }
}
