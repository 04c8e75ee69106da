/*
 * Turns a failed look download into a replacement stream value. LookHandler.onDownloadLookError
 * receives the GUID, map, callback, counter and index captured at creation, plus the Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lambda class
 */
public final class DownloadLooksErrorFunction implements Function {
    public static Function create(String guid, Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger atomicInteger, int index) {
        return new DownloadLooksErrorFunction(guid, map, callback, atomicInteger, index);
    }

    public final String guid;
    public final Map map;
    public final LookHandler.DownloadLooksCallback callback;
    /**
     * Held by reference, so instances created with the same AtomicInteger see one another's
     * updates to it.
     */
    public final AtomicInteger atomicInteger;
    /**
     * Fixed when the function is built and forwarded unchanged with every error.
     */
    public final int index;

    public DownloadLooksErrorFunction(String guid, Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger atomicInteger, int index) {
        this.guid = guid;
        this.map = map;
        this.callback = callback;
        this.atomicInteger = atomicInteger;
        this.index = index;
    }

    @Override
    public final Object apply(Object e) throws Exception {
        return LookHandler.onDownloadLookError(guid, map, callback, atomicInteger, index, (Throwable) e);
    }
}
