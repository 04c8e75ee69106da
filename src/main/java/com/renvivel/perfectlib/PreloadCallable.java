/*
 * Callable that passes a ContentPreloader and one MakeupItem to the static
 * ContentPreloader.preloadLook when called. Building it starts no work, and each call to call()
 * repeats the preload for the same item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import java.util.concurrent.Callable;

public final class PreloadCallable implements Callable {
    public final ContentPreloader preloader;
    public final MakeupItem item;
    public PreloadCallable(final ContentPreloader preloader, final MakeupItem item) {
        this.preloader = preloader;
        this.item = item;
    }

    public static Callable create(final ContentPreloader preloader, final MakeupItem item) {
        return new PreloadCallable(preloader, item);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preloadLook(this.preloader, this.item);
    }
}
