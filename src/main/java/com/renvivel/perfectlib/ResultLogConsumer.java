package com.renvivel.perfectlib;

/**
 * Stateless shared consumer; each emitted value must be a SkuInfoHolder.LogEvent.
 */
public final class ResultLogConsumer implements RxFunctions.RxConsumer
{
    public static final ResultLogConsumer INSTANCE = new ResultLogConsumer();

    public static RxFunctions.RxConsumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg0) throws Exception
    {
        SkuCacheStrategyHelper.onSkuDownloadSuccess((SkuInfoHolder.LogEvent) arg0);
    }
}
