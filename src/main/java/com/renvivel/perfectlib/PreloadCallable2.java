/*
 * Callable that holds ContentPreloader.listAssetFolder on the captured preloader until call()
 * runs, so the caller decides when and on which thread it runs; its result and exceptions pass
 * through unchanged.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadCallable2 implements Callable {

    public final ContentPreloader contentPreloader;

    public PreloadCallable2(ContentPreloader contentPreloader) {
        this.contentPreloader = contentPreloader;
    }

    public static Callable create(ContentPreloader contentPreloader) {
        return new PreloadCallable2(contentPreloader);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.listAssetFolder(contentPreloader);
    }
}
