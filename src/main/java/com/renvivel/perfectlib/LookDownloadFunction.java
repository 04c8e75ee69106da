/*
 * Function applied per MakeupItem: each item is passed, with a look handler, two maps, a download
 * callback, a shared counter and a position fixed at construction, to
 * LookHandler.cacheLookAndCreateInfo, whose return value is emitted. The maps and counter are
 * references, so every instance built from them works on the same objects.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LookDownloadFunction implements Function {
    public final LookHandler handler;
    public final Map looks;
    public final LookHandler.DownloadLooksCallback callback;
    /**
     * Typed AtomicInteger so it can be shared across threads; this class only forwards it.
     */
    public final AtomicInteger counter;
    public final int position;
    public final Map looksById;

    public LookDownloadFunction(LookHandler handler, Map looks, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int position, Map looksById) {
        this.handler = handler;
        this.looks = looks;
        this.callback = callback;
        this.counter = counter;
        this.position = position;
        this.looksById = looksById;
    }

    public static Function create(LookHandler handler, Map looks, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int position, Map looksById) {
        return new LookDownloadFunction(handler, looks, callback, counter, position, looksById);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return LookHandler.cacheLookAndCreateInfo(handler, looks, callback, counter, position, looksById, (MakeupItem) arg);
    }
}
