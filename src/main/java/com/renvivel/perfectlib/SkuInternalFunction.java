/*
 * Mapping step that takes each emitted String and returns what SkuHandler.resolveSkuInternal
 * produces from it together with a cancelable download task and two RxSubject values fixed at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuInternalFunction implements Function {
    public final DownloadTaskCancelable internalSource;
    /**
     * The subjects keep their order: first always goes to the second argument slot and second to
     * the third, so swapping them at construction swaps what resolveSkuInternal receives.
     */
    public final ApplySessions.RxSubject first;
    public final ApplySessions.RxSubject second;

    public SkuInternalFunction(DownloadTaskCancelable internalSource, ApplySessions.RxSubject first, ApplySessions.RxSubject second) {
        this.internalSource = internalSource;
        this.first = first;
        this.second = second;
    }

    public static Function create(DownloadTaskCancelable internalSource, ApplySessions.RxSubject first, ApplySessions.RxSubject second) {
        return new SkuInternalFunction(internalSource, first, second);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // A non-String value throws ClassCastException here.
        return SkuHandler.resolveSkuInternal(this.internalSource, this.first, this.second, (String)value);
    }
}
