/*
 * Error-mapping Function for preloading: it stores the ContentPreloader, the target File and a
 * key, and turns each Throwable it receives into the result of ContentPreloader.onFunStickerFailed
 * with those three. Each failure is therefore handled with the file and key of the item that
 * failed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class PreloadErrorFunction3 implements Function {
    public final ContentPreloader preloader;
    public final File file;
    public final String key;

    public PreloadErrorFunction3(final ContentPreloader preloader, final File file, final String key) {
        this.preloader = preloader;
        this.file = file;
        this.key = key;
    }

    public static Function create(final ContentPreloader preloader, final File file, final String key) {
        return new PreloadErrorFunction3(preloader, file, key);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return ContentPreloader.onFunStickerFailed(preloader, file, key, (Throwable) o);
    }
}
