/*
 * A Consumer bound to one SkuDataForProtocol; every accept call runs
 * SkuHandler.deleteTemplateCache on that bound object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuHandlerConsumer implements Consumer
{
    public final SkuDataForProtocol skuData;

    public SkuHandlerConsumer(SkuDataForProtocol skuData)
    {
        this.skuData = skuData;
    }

    public static Consumer create(SkuDataForProtocol skuData)
    {
        return new SkuHandlerConsumer(skuData);
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // The received value is ignored entirely, so the same deletion runs whatever is emitted.
        SkuHandler.deleteTemplateCache(skuData);
    }
}
