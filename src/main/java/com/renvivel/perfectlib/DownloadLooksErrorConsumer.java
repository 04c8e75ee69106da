/*
 * Error handler for a looks-download stream: when the stream fails, accept receives the Throwable
 * and passes it, with the bound callback and both maps, to LookHandler.onDownloadLooksError. The
 * maps are the same objects given at construction, so that method sees every entry added to them
 * before the failure.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadLooksErrorConsumer implements Consumer
{
    public final LookHandler.DownloadLooksCallback callback;
    public final Map looks;
    public final Map statuses;

    public DownloadLooksErrorConsumer(LookHandler.DownloadLooksCallback callback, Map looks, Map statuses)
    {
        this.callback = callback;
        this.looks = looks;
        this.statuses = statuses;
    }

    public static Consumer create(LookHandler.DownloadLooksCallback callback, Map looks, Map statuses)
    {
        return new DownloadLooksErrorConsumer(callback, looks, statuses);
    }

    @Override
    public void accept(Object obj) throws Exception
    {
        LookHandler.onDownloadLooksError(this.callback, this.looks, this.statuses, (Throwable) obj);
    }
}
