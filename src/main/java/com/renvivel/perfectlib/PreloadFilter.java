/*
 * An RxJava filter over fun-sticker metadata templates. An item passes only when
 * ContentPreloader.shouldPreloadTemplate returns true for the captured preloader and that
 * template, so the preloader decides for each item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PreloadFilter implements Predicate {
    public final ContentPreloader preloader;

    public PreloadFilter(final ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Predicate create(final ContentPreloader preloader) {
        return new PreloadFilter(preloader);
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        return ContentPreloader.shouldPreloadTemplate(this.preloader, (ContentPreloader.Templates.FunStickerMetadataTemplate) o);
    }
}
