/*
 * Maps each emitted String through SkuHandler.updateExistingIdcItems along with the cancelable and
 * progress listener bound at construction, so every string in the stream shares one cancellation
 * handle and reports to the same listener.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuStringMapper implements Function
{
    public final DownloadTaskCancelable cancelable;
    public final ProgressListener2 listener;

    public SkuStringMapper(DownloadTaskCancelable cancelable, ProgressListener2 listener)
    {
        this.cancelable = cancelable;
        this.listener = listener;
    }

    public static Function create(DownloadTaskCancelable cancelable, ProgressListener2 listener)
    {
        return new SkuStringMapper(cancelable, listener);
    }

    @Override
    public Object apply(Object obj) throws Exception
    {
        return SkuHandler.updateExistingIdcItems(this.cancelable, this.listener, (String) obj);
    }
}
