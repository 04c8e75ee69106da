/*
 * Maps each server response in a tag sync stream through TagHandler.handleSyncResponse, together
 * with four values captured when the chain is built: the sync type, a progress listener, a
 * cancelable download task and a retry flag. All fields are final, so the same function can be
 * applied to several responses.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class TagResponseMapper implements Function {
    public final TagHandler.SyncType source;
    public final com.renvivel.common.network.ProgressListener2 listener;
    public final com.renvivel.perfectlib.internal.DownloadTaskCancelable request;
    public final boolean retry;

    public TagResponseMapper(TagHandler.SyncType syncType, com.renvivel.common.network.ProgressListener2 progressListener2, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, boolean z) {
        this.source = syncType;
        this.listener = progressListener2;
        this.request = downloadTaskCancelable;
        this.retry = z;
    }

    public static Function create(TagHandler.SyncType syncType, com.renvivel.common.network.ProgressListener2 progressListener2, com.renvivel.perfectlib.internal.DownloadTaskCancelable downloadTaskCancelable, boolean z) {
        return new TagResponseMapper(syncType, progressListener2, downloadTaskCancelable, z);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Arguments follow the constructor order, then the response. The response is cast, so any
        // other item type throws ClassCastException, and checked exceptions from
        // handleSyncResponse propagate out of apply.
        return TagHandler.handleSyncResponse(this.source, this.listener, this.request, this.retry, (com.renvivel.common.network.ServerRequest.Response) obj);
    }
}
