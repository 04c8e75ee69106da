/*
 * An RxJava filter over string keys. Each key is kept only if ContentPreloader.shouldAcquireBundle
 * returns true for it and the captured preloader, and a non-String item throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PreloadKeyFilter implements Predicate {
    public final ContentPreloader preloader;

    public PreloadKeyFilter(final ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Predicate create(final ContentPreloader preloader) {
        return new PreloadKeyFilter(preloader);
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        return ContentPreloader.shouldAcquireBundle(this.preloader, (String) o);
    }
}
