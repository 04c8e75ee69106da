/*
 * Replaces each emitted value with the pipeline built by ContentPreloader.buildPreloadPipeline on
 * the captured preloader.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class PreloadCountFunction implements Function {
    public static Function create(ContentPreloader preloader) {
        return new PreloadCountFunction(preloader);
    }

    public final ContentPreloader preloader;

    public PreloadCountFunction(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final Object apply(Object total) throws Exception {
        // The incoming total is ignored, so every emission makes a fresh call with the same
        // preloader.
        return ContentPreloader.buildPreloadPipeline(preloader);
    }
}
