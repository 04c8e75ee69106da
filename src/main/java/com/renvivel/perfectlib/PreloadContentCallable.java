/*
 * Defers ContentPreloader.preloadIdSystemZip until call runs, passing the preloader and the string
 * key captured at creation. The method's result becomes the Callable's value, and any exception it
 * throws propagates from call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadContentCallable implements Callable {
    public final ContentPreloader preloader;
    public final String key;

    public PreloadContentCallable(ContentPreloader preloader, String key) {
        this.preloader = preloader;
        this.key = key;
    }

    public static Callable create(ContentPreloader preloader, String key) {
        return new PreloadContentCallable(preloader, key);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preloadIdSystemZip(preloader, key);
    }
}
