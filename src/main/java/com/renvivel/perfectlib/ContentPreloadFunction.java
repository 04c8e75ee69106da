/*
 * Mapping step that feeds each emitted SkuInfoHolder.ActionResult, together with the preloader
 * captured at construction, to ContentPreloader.preloadNewSku and returns that call's result as
 * the downstream value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ContentPreloadFunction implements Function {

    public final ContentPreloader contentPreloader;

    public ContentPreloadFunction(ContentPreloader contentPreloader) {
        this.contentPreloader = contentPreloader;
    }

    public static Function create(ContentPreloader contentPreloader) {
        return new ContentPreloadFunction(contentPreloader);
    }

    @Override
    public Object apply(Object actionResult) throws Exception {
        return ContentPreloader.preloadNewSku(contentPreloader, (SkuInfoHolder.ActionResult) actionResult);
    }
}
