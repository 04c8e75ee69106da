/*
 * Maps each String in a stream through ContentPreloader.preloadFeatureMapping with the preloader
 * captured at creation, returning that call's result as the next item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadFunction3 implements Function {
    public final ContentPreloader preloader;

    public PreloadFunction3(ContentPreloader contentPreloader) {
        this.preloader = contentPreloader;
    }

    public static Function create(ContentPreloader contentPreloader) {
        return new PreloadFunction3(contentPreloader);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // A non-String item throws ClassCastException before preloadFeatureMapping is reached.
        return ContentPreloader.preloadFeatureMapping(this.preloader, (String) obj);
    }
}
