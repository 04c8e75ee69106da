package com.renvivel.perfectlib;

/**
 * Shared filter keeping only non-empty strings.
 */
public final class PreloadKeyPredicate implements RxFunctions.RxPredicate {
    public static final PreloadKeyPredicate INSTANCE = new PreloadKeyPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object obj) throws Exception {
        return ContentPreloader.isNotEmpty((String) obj);
    }
}
