/*
 * Shared stateless consumer that passes each downloaded Sku to
 * SkuCacheStrategyHelper.onSkuDownloadSuccess; a value of any other type throws
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import app.sku.Sku;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ResultLogConsumer implements Consumer
{
    public static final ResultLogConsumer INSTANCE = new ResultLogConsumer();

    public static Consumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg0) throws Exception
    {
        SkuCacheStrategyHelper.onSkuDownloadSuccess((Sku) arg0);
    }
}
