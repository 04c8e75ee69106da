/*
 * RxJava Function that sends each incoming List to SkuHandler.syncSkuList, together with the
 * handler and cancel handle captured at construction, and emits the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListFunction implements Function {
    public final SkuHandler handler;
    public final DownloadTaskCancelable cancelable;
    public SkuListFunction(final SkuHandler handler, final DownloadTaskCancelable cancelable) {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    public static Function create(final SkuHandler handler, final DownloadTaskCancelable cancelable) {
        return new SkuListFunction(handler, cancelable);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // Only the cast to List is checked here. The element types are left to syncSkuList.
        return SkuHandler.syncSkuList(this.handler, this.cancelable, (List)o);
    }
}
