/*
 * Feeds an emitted map of effects to ContentPreloader.preloadLooks, together with the preloader
 * captured at creation. Whatever that call returns becomes the next stream value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

/**
 * Lambda class
 */
public final class PreloadMapFunction implements Function {
    public static Function create(ContentPreloader preloader) {
        return new PreloadMapFunction(preloader);
    }

    public final ContentPreloader preloader;

    public PreloadMapFunction(ContentPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final Object apply(Object pandaEffects) throws Exception {
        return ContentPreloader.preloadLooks(preloader, (Map) pandaEffects);
    }
}
