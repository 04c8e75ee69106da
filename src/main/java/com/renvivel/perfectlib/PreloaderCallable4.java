/*
 * Callable that binds a ContentPreloader to a SkuInfoHolder.ActionResult and, on call, returns
 * ContentPreloader.preloadSkuByProtocol for the pair. The work waits until call, so the caller
 * decides which thread runs it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final
class PreloaderCallable4 implements Callable {
    public final ContentPreloader preloader;
    public final SkuInfoHolder.ActionResult request;

    public PreloaderCallable4(final ContentPreloader preloader, final SkuInfoHolder.ActionResult actionResult) {
        this.preloader = preloader;
        this.request = actionResult;
    }

    public static Callable create(final ContentPreloader contentPreloader, final SkuInfoHolder.ActionResult actionResult) {
        return new PreloaderCallable4(contentPreloader, actionResult);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preloadSkuByProtocol(this.preloader, this.request);
    }
}
