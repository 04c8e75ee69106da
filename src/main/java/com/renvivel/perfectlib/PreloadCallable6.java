/*
 * Callable that calls ContentPreloader.openAssetReader for the captured path when invoked, so the
 * open happens on the invoking thread and not at construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PreloadCallable6 implements Callable {
    public final String path;

    public PreloadCallable6(String path) {
        this.path = path;
    }

    public static Callable create(String path) {
        return new PreloadCallable6(path);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.openAssetReader(this.path);
    }
}
