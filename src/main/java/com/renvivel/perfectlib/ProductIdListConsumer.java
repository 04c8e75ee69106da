/*
 * Success handler for a product-id stream: each emitted list goes, with the callback bound at
 * construction, to ApplyHelper.onGetProductIdsSucceeded.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductIdListConsumer implements Consumer
{
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdListConsumer(VtoApplier.ProductIdCallback callback)
    {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ProductIdCallback callback)
    {
        return new ProductIdListConsumer(callback);
    }

    @Override
    public void accept(Object arg0) throws Exception
    {
        // The cast is unchecked, so element types are not verified here; a value that is not a
        // List throws ClassCastException.
        ApplyHelper.onGetProductIdsSucceeded(this.callback, (List<ProductId>) arg0);
    }
}
