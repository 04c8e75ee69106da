/*
 * An RxJava Function that turns a download Throwable into the result of
 * SkuHandler.onDownloadError, passing the two maps captured at creation in their original order.
 * The maps are held by reference, so later changes to them are visible here.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuErrorMapper2 implements Function {
    public final Object apply(Object object) throws Exception {
        return SkuHandler.onDownloadError(
                first,
                second,
                (Throwable)object
            );
    }

    public static Function create(Map map, Map map2) {
        return new SkuErrorMapper2(map, map2);
    }

    public SkuErrorMapper2(Map map, Map map2) {
        first = map;
        second = map2;
    }

    public final Map first;
    public final Map second;
}
