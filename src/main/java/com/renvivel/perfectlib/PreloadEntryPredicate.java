package com.renvivel.perfectlib;

/**
 * Shared filter keeping fun-sticker templates whose GUID is not empty.
 */
public final class PreloadEntryPredicate implements RxFunctions.RxPredicate {
    public static final PreloadEntryPredicate INSTANCE = new PreloadEntryPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object obj) throws Exception {
        return ContentPreloader.isGuidNotEmpty((ContentPreloader.FunStickerMetadata.FunStickerMetadataTemplate) obj);
    }
}
