/*
 * Maps a list of paths emitted by a stream to the result of downloading effect IDs. The owner, id,
 * cache strategy and cancel handle are bound at creation, so the stream step supplies only the
 * list.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Lambda class
 */
public final class DownloadCacheFunction implements Function {
    public static Function create(PhotoMakeupInternal owner, int id, DownloadCacheStrategy cacheMode,
                           DownloadTaskCancelable taskHandle) {
        return new DownloadCacheFunction(owner, id, cacheMode, taskHandle);
    }

    public final PhotoMakeupInternal owner;
    public final int id;
    public final DownloadCacheStrategy cacheMode;
    public final DownloadTaskCancelable taskHandle;

    public DownloadCacheFunction(PhotoMakeupInternal owner, int id, DownloadCacheStrategy cacheMode,
                     DownloadTaskCancelable taskHandle) {
        this.owner = owner;
        this.id = id;
        this.cacheMode = cacheMode;
        this.taskHandle = taskHandle;
    }

    @Override
    public final Object apply(Object paths) throws Exception {
        // The same taskHandle instance is passed on every apply, so each emitted list is
        // downloaded under one shared handle; the raw list is forwarded uncopied.
        return PhotoMakeupInternal.downloadEffectIds(owner, id, cacheMode, taskHandle, (List) paths);
    }
}
