/*
 * Deferred call of ContentPreloader.loadSkuList for one preloader; nothing loads until call runs,
 * and that call's result or exception becomes the Callable's.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloaderCallable2 implements Callable {
    public final ContentPreloader preloader;

    public PreloaderCallable2(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Callable create(ContentPreloader preloader) {
        return new PreloaderCallable2(preloader);
    }

    @Override
    public Object call() throws Exception {
        return ContentPreloader.loadSkuList(this.preloader);
    }
}
