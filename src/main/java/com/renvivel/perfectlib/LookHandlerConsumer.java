/*
 * Consumer that ignores the emitted value and calls JewelryLookHandler.resetFetchTask with the
 * handler and cancelable bound at construction, so every emission triggers the reset, whatever its
 * type or content.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookHandlerConsumer implements Consumer
{
    public final JewelryLookHandler handler;
    public final DownloadTaskCancelable cancelable;

    public LookHandlerConsumer(JewelryLookHandler handler, DownloadTaskCancelable cancelable)
    {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    public static Consumer create(JewelryLookHandler handler, DownloadTaskCancelable cancelable)
    {
        return new LookHandlerConsumer(handler, cancelable);
    }

    @Override
    public void accept(Object arg0) throws Exception
    {
        // arg0 is never read, so no cast is done and no value can make this fail before the reset.
        JewelryLookHandler.resetFetchTask(this.handler, this.cancelable);
    }
}
