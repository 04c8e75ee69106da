package com.renvivel.perfectlib;

/**
 * Decides per metadata template whether it should be preloaded.
 */
public final class PreloadFilter implements RxFunctions.RxPredicate {
    public final ContentPreloader preloader;

    public PreloadFilter(final ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static RxFunctions.RxPredicate create(final ContentPreloader preloader) {
        return new PreloadFilter(preloader);
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        // The input must be a FunStickerMetadataTemplate, or the cast throws.
        return ContentPreloader.shouldPreloadTemplate(this.preloader, (ContentPreloader.Templates.FunStickerMetadataTemplate) o);
    }
}
