/*
 * Callable that returns ContentPreloader.readFunStickerTemplates for the captured preloader; the
 * work happens only at call time, on whichever thread makes the call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloaderCallable implements Callable {
    public final ContentPreloader preloader;

    public PreloaderCallable(final ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Callable create(final ContentPreloader preloader) {
        return new PreloaderCallable(preloader);
    }

    @Override
    public final Object call() throws Exception {
        // Exceptions from the read propagate through call, which declares Exception.
        return ContentPreloader.readFunStickerTemplates(this.preloader);
    }
}
