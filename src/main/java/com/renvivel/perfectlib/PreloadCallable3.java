/*
 * Defers ContentPreloader.preloadFunStickerComponent until call runs. It captures the preloader, a
 * string key, a PreloadInfo entry and a File at construction.
 */
package com.renvivel.perfectlib;

import java.io.File;
import java.util.concurrent.Callable;

public final class PreloadCallable3 implements Callable {
    public final ContentPreloader preloader;
    public final String key;
    public final ContentPreloader.PreloadInfo.Entry entry;
    public final File file;

    /**
     * Arguments are stored exactly as given and handed on in the same order. Nothing touches the
     * File during construction; it is only passed on once call runs.
     */
    public PreloadCallable3(final ContentPreloader preloader, final String key, final ContentPreloader.PreloadInfo.Entry entry, final File file) {
        this.preloader = preloader;
        this.key = key;
        this.entry = entry;
        this.file = file;
    }

    public static Callable create(final ContentPreloader preloader, final String key, final ContentPreloader.PreloadInfo.Entry entry, final File file) {
        return new PreloadCallable3(preloader, key, entry, file);
    }

    @Override
    public final Object call() throws Exception {
        return ContentPreloader.preloadFunStickerComponent(preloader, key, entry, file);
    }
}
