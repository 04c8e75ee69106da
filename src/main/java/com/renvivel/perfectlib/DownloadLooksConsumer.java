package com.renvivel.perfectlib;

import java.util.Map;

/**
 * Ignores the emitted value; completion alone triggers the callback with both look maps captured
 * at creation.
 */
public final class DownloadLooksConsumer implements RxSupport.RxConsumer
{
    public final Map looks;
    public final LookHandler.DownloadLooksCallback callback;
    public final Map looksByGuid;
    public DownloadLooksConsumer(Map looks, LookHandler.DownloadLooksCallback callback, Map looksByGuid)
    {
        this.looks = looks;
        this.callback = callback;
        this.looksByGuid = looksByGuid;
    }

    public static RxSupport.RxConsumer create(Map looks, LookHandler.DownloadLooksCallback callback, Map looksByGuid)
    {
        return new DownloadLooksConsumer(looks, callback, looksByGuid);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        LookHandler.onDownloadLooksComplete(looks, callback, looksByGuid);
    }
}
