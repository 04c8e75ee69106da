/*
 * Maps each MakeupItem from a stream through CacheCleaner.DownloadLoader.download, supplying a
 * string, an image source and a DownloadTaskCancelable fixed at construction. The same three
 * values are reused for every item, so one instance serves a whole batch that shares those
 * settings.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class MakeupImageFunction implements Function {

    public final String a;
    public final Configuration.ImageSource b;
    /**
     * The same cancelable is shared by every apply call on this instance.
     */
    public final DownloadTaskCancelable c;

    public MakeupImageFunction(String str, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable) {
        this.a = str;
        this.b = imageSource;
        this.c = downloadTaskCancelable;
    }

    public static Function create(String str, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable) {
        return new MakeupImageFunction(str, imageSource, downloadTaskCancelable);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return CacheCleaner.DownloadLoader.download(this.a, this.b, this.c, (MakeupItem) obj);
    }
}
