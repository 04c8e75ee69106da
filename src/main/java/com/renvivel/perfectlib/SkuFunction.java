/*
 * Rx mapping step that runs each emitted DownloadTask through SkuHandler.runDownloadTask. Every
 * task mapped by one instance is passed the same DownloadTaskCancelable captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuDownloader.DownloadTask;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuFunction implements Function {
    public final DownloadTaskCancelable cancelable;

    public SkuFunction(DownloadTaskCancelable downloadTaskCancelable) {
        this.cancelable = downloadTaskCancelable;
    }

    public static Function create(DownloadTaskCancelable downloadTaskCancelable) {
        return new SkuFunction(downloadTaskCancelable);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.runDownloadTask(this.cancelable, (DownloadTask) obj);
    }
}
