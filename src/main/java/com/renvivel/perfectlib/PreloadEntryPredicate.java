/*
 * Shared stateless filter that keeps a FunStickerMetadataTemplate only when
 * ContentPreloader.isGuidNotEmpty returns true for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PreloadEntryPredicate implements Predicate {
    public static final PreloadEntryPredicate INSTANCE = new PreloadEntryPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object obj) throws Exception {
        // An item that is not a template fails the cast and throws instead of returning false.
        return ContentPreloader.isGuidNotEmpty((ContentPreloader.FunStickerMetadata.FunStickerMetadataTemplate) obj);
    }
}
