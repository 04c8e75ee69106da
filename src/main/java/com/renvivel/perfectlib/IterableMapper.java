/*
 * Maps each emitted Iterable to the result of ApplyEffectUtility.findMatchingLook, searched with
 * the key and the cancelable download task captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class IterableMapper implements Function {
    public final DownloadTaskCancelable context;
    public final String key;

    public IterableMapper(DownloadTaskCancelable downloadTaskCancelable, String str) {
        this.context = downloadTaskCancelable;
        this.key = str;
    }

    public static Function create(DownloadTaskCancelable downloadTaskCancelable, String str) {
        return new IterableMapper(downloadTaskCancelable, str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The key and task stay the same for every emission; only the Iterable changes between
        // calls.
        return ApplyEffectUtility.findMatchingLook(this.context, this.key, (Iterable) obj);
    }
}
