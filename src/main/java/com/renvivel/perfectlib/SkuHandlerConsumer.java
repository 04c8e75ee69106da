package com.renvivel.perfectlib;

/**
 * Ignores the emitted value and deletes the template cache of the captured SKU data each time it
 * receives an item.
 */
public final class SkuHandlerConsumer implements RxFunctions.RxConsumer
{
    public final SkuDataForProtocol skuData;

    public SkuHandlerConsumer(SkuDataForProtocol skuData)
    {
        this.skuData = skuData;
    }

    public static RxFunctions.RxConsumer create(SkuDataForProtocol skuData)
    {
        return new SkuHandlerConsumer(skuData);
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        SkuHandler.deleteTemplateCache(skuData);
    }
}
