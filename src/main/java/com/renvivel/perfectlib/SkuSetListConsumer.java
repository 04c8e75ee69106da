package com.renvivel.perfectlib;

import java.util.List;

/**
 * Forwards the emitted SKU set list to the captured callback through notifySkuSetList.
 */
public final class SkuSetListConsumer implements RxFunctions.RxConsumer
{
    public final SkuHandler.GetSkuSetListCallback callback;

    public SkuSetListConsumer(SkuHandler.GetSkuSetListCallback callback)
    {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(SkuHandler.GetSkuSetListCallback callback)
    {
        return new SkuSetListConsumer(callback);
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // The emitted value must be a List.
        SkuHandler.notifySkuSetList(callback, (List)arg1);
    }
}
