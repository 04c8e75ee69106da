/*
 * RxJava Consumer that passes each emitted Iterable to TagHandler.syncToDatabase, together with a
 * progress listener, a sync type, three lists and a ListCallback captured at construction. The
 * three lists are held by reference and reused on every emission, so they stay shared with the
 * code that created the consumer.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagListConsumer implements Consumer {
    public final ProgressListener2 progressListener;
    public final TagHandler.SyncType syncType;
    public final List list;
    public final List secondList;
    public final List thirdList;
    public final TagCallbacks.ListCallback callback;

    public TagListConsumer(final ProgressListener2 progressListener, final TagHandler.SyncType syncType, final List list, final List secondList, final List thirdList, final TagCallbacks.ListCallback callback) {
        this.progressListener = progressListener;
        this.syncType = syncType;
        this.list = list;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.callback = callback;
    }

    public static Consumer create(final ProgressListener2 progressListener, final TagHandler.SyncType syncType, final List list, final List secondList, final List thirdList, final TagCallbacks.ListCallback callback) {
        return new TagListConsumer(progressListener, syncType, list, secondList, thirdList, callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The item must be an Iterable, and it goes last in the call, after the captured values.
        // Any other type throws ClassCastException before syncToDatabase runs.
        TagHandler.syncToDatabase(this.progressListener, this.syncType, this.list, this.secondList, this.thirdList, this.callback, (Iterable)o);
    }
}
