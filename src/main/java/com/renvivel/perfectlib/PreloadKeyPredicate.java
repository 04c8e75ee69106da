/*
 * Shared stateless filter that keeps a String only when ContentPreloader.isNotEmpty returns true
 * for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PreloadKeyPredicate implements Predicate {
    public static final PreloadKeyPredicate INSTANCE = new PreloadKeyPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object obj) throws Exception {
        // A non-String item throws ClassCastException instead of being dropped.
        return ContentPreloader.isNotEmpty((String) obj);
    }
}
