/*
 * Reactive consumer that, when a value arrives, calls LookHandler.onDownloadLooksComplete with the
 * two maps and the callback captured at creation. The maps are held by reference, so that call
 * sees any changes made to them after construction.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadLooksConsumer implements Consumer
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

    public static Consumer create(Map looks, LookHandler.DownloadLooksCallback callback, Map looksByGuid)
    {
        return new DownloadLooksConsumer(looks, callback, looksByGuid);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        // The emitted value is ignored; only its arrival matters.
        LookHandler.onDownloadLooksComplete(looks, callback, looksByGuid);
    }
}
