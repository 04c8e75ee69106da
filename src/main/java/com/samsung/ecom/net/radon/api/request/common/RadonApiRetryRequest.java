/*
 * Binds the request to RadonServerProvider's Retrofit instance and StoreInventoryService. send()
 * uses getRetrofit to convert error bodies and getServerApi to build the call, so subclasses only
 * supply parameters and the call.
 */
package com.samsung.ecom.net.radon.api.request.common;

import com.samsung.ecom.net.radon.api.RadonServerProvider;
import com.samsung.ecom.net.radon.api.StoreInventoryService;

import retrofit2.Retrofit;

public abstract class RadonApiRetryRequest<EcomInputType, EcomOutputType> extends
        RadonApiRequest<StoreInventoryService, EcomInputType, EcomOutputType> {

    public RadonApiRetryRequest(EcomInputType input) {
        super(input);
    }

    @Override
    protected Retrofit getRetrofit() {
        return RadonServerProvider.getRetrofit();
    }

    @Override
    protected StoreInventoryService getServerApi() {
        return RadonServerProvider.getServerApi();
    }
}
