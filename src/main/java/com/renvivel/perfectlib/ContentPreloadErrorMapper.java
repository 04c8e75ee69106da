/*
 * Error-mapping Function bound to one preloader and one id. Applied to a Throwable, it returns
 * whatever ContentPreloader.onIdSystemFailed yields for that preloader, id and error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ContentPreloadErrorMapper implements Function {
    public final ContentPreloader preloader;
    /**
     * The captured id is passed with every failure, so one instance serves the stream for a single
     * id.
     */
    public final String id;

    public ContentPreloadErrorMapper(ContentPreloader contentPreloader, String str) {
        this.preloader = contentPreloader;
        this.id = str;
    }

    public static Function create(ContentPreloader contentPreloader, String str) {
        return new ContentPreloadErrorMapper(contentPreloader, str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.onIdSystemFailed(this.preloader, this.id, (Throwable) obj);
    }
}
