/*
 * Wraps a SkuDataForProtocol in a Runnable, so running it calls SkuDataForProtocol.flushToDatabase
 * on that captured data.
 */
package com.renvivel.perfectlib;

public final class ClearRunnable implements Runnable
{

    public final SkuDataForProtocol data;

    public ClearRunnable(SkuDataForProtocol d)
    {
        data = d;
    }

    public static Runnable create(SkuDataForProtocol data)
    {
        return new ClearRunnable(data);
    }

    @Override
    public void run()
    {
        SkuDataForProtocol.flushToDatabase(data);
    }

}
