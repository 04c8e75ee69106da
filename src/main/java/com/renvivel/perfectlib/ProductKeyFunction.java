/*
 * RxJava Function whose result is CacheCleaner.pairWithMetadata for the key and SkuDataForProtocol
 * captured at construction; the incoming item is not passed on, so every item produces a call with
 * the same two arguments.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ProductKeyFunction implements Function {

    public final String key;

    public final SkuDataForProtocol skuData;

    public ProductKeyFunction(String key, SkuDataForProtocol skuData) {
        this.key = key;
        this.skuData = skuData;
    }

    public static Function create(String str, SkuDataForProtocol skuDataForProtocol) {
        return new ProductKeyFunction(str, skuDataForProtocol);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return CacheCleaner.pairWithMetadata(this.key, this.skuData);
    }
}
