/*
 * RxJava Function that maps each String to ContentPreloader.preloadFeatureContent on the captured
 * preloader; it stores its preloader the same way PreloadContentFunction does, but takes a String
 * item instead of template metadata.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadUrlFunction implements Function {

    public final ContentPreloader preloader;

    public PreloadUrlFunction(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    public static Function create(ContentPreloader contentPreloader) {
        return new PreloadUrlFunction(contentPreloader);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.preloadFeatureContent(this.preloader, (String) obj);
    }
}
