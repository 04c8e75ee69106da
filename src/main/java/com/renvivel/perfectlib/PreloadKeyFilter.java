package com.renvivel.perfectlib;

/**
 * Filters bundle keys down to those that should be acquired.
 */
public final class PreloadKeyFilter implements RxFunctions.RxPredicate {
    public final ContentPreloader preloader;

    public PreloadKeyFilter(final ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static RxFunctions.RxPredicate create(final ContentPreloader preloader) {
        return new PreloadKeyFilter(preloader);
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        // The input must be a String key, or the cast throws.
        return ContentPreloader.shouldAcquireBundle(this.preloader, (String) o);
    }
}
