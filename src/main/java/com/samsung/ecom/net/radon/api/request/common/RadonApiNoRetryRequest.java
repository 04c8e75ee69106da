/*
 * Base for requests served by CartOrderService. It supplies the Retrofit instance and service from
 * RadonClient, so subclasses only register path parameters and build the call. The retrying
 * requests use StoreInventoryService instead.
 */
package com.samsung.ecom.net.radon.api.request.common;

import com.samsung.ecom.net.radon.api.CartOrderService;
import com.samsung.ecom.net.radon.api.RadonClient;

import retrofit2.Retrofit;

public abstract class RadonApiNoRetryRequest<EcomInputType, EcomOutputType>
        extends RadonApiRequest<CartOrderService, EcomInputType, EcomOutputType> {
    public RadonApiNoRetryRequest(EcomInputType input) {
        super(input);
    }

    @Override
    protected Retrofit getRetrofit() {
        return RadonClient.retrofit();
    }

    @Override
    protected CartOrderService getServerApi() {
        return RadonClient.serverApi();
    }
}
