/*
 * Consumer that reports progress on each emitted item by calling TagHandler.reportDownloadedCount
 * with a ProgressListener2, a shared AtomicInteger and a fixed position captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagHandlerConsumer implements Consumer {
    public final ProgressListener2 client;
    /**
     * Held by reference, so several consumers built with the same counter share one count.
     */
    public final AtomicInteger counter;
    public final int position;

    public TagHandlerConsumer(ProgressListener2 client, AtomicInteger counter, int position) {
        this.client = client;
        this.counter = counter;
        this.position = position;
    }

    public static Consumer create(ProgressListener2 client, AtomicInteger counter, int position) {
        return new TagHandlerConsumer(client, counter, position);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        TagHandler.reportDownloadedCount(client, counter, position);
    }
}
