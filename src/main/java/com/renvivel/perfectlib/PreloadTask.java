/*
 * Callable that runs ContentPreloader.readLookVersions for a given preloader when invoked and
 * returns its result, and constructing it triggers no work.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadTask implements Callable {
    public final ContentPreloader preloader;

    public PreloadTask(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Callable create(ContentPreloader preloader) {
        return new PreloadTask(preloader);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.readLookVersions(preloader);
    }
}
