/*
 * RxJava Function that maps each FunStickerMetadataTemplate to the result of
 * ContentPreloader.preloadFunSticker, run against the ContentPreloader captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadContentFunction implements Function {

    public final ContentPreloader preloader;

    public PreloadContentFunction(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Function create(ContentPreloader contentPreloader) {
        return new PreloadContentFunction(contentPreloader);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Any exception from preloadFunSticker, or a ClassCastException for an item of another
        // type, propagates out of apply.
        return ContentPreloader.preloadFunSticker(this.preloader, (ContentPreloader.FunStickerMetadata.FunStickerMetadataTemplate) obj);
    }
}
