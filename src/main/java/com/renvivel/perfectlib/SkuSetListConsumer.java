/*
 * A Consumer bound to one SkuHandler.GetSkuSetListCallback; each List it receives is passed to
 * SkuHandler.notifySkuSetList together with that callback.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetListConsumer implements Consumer
{
    public final SkuHandler.GetSkuSetListCallback callback;

    public SkuSetListConsumer(SkuHandler.GetSkuSetListCallback callback)
    {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.GetSkuSetListCallback callback)
    {
        return new SkuSetListConsumer(callback);
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // A non-List value throws ClassCastException, while null passes through the cast
        // unchanged.
        SkuHandler.notifySkuSetList(callback, (List)arg1);
    }
}
