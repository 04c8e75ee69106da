/*
 * Callable bound to one ContentPreloader whose call returns ContentPreloader.preloadSkuSet for it,
 * so preloadSkuSet runs only when call is invoked, once per invocation.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloaderCallable3 implements Callable {
    public final ContentPreloader preloader;

    public PreloaderCallable3(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Callable create(ContentPreloader preloader) {
        return new PreloaderCallable3(preloader);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preloadSkuSet(this.preloader);
    }
}
