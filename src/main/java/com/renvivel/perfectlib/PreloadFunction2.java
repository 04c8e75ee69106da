/*
 * Maps each MakeupItem in a stream through ContentPreloader.preloadLookComponent for the preloader
 * bound at construction. The method's return value becomes the result of apply, so the preloading
 * work is chained into the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadFunction2 implements Function {

    public final ContentPreloader a;

    public PreloadFunction2(ContentPreloader contentPreloader) {
        this.a = contentPreloader;
    }

    public static Function create(ContentPreloader contentPreloader) {
        return new PreloadFunction2(contentPreloader);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.preloadLookComponent(this.a, (MakeupItem) obj);
    }
}
