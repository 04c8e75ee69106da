/*
 * Turns one stored address id into a Retrofit call that answers with a single identity address.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;

import retrofit2.Call;

/**
 * Fetches one shipping address of the user's identity.
 * <p>GET {version}/identity/shipping-addresses/{addressId}</p>
 */
public class GetShippingAddressRequest extends EcomApiRequest<Void, EcomIdentityAddressResponsePayload> {
    private final String addressId;

    /**
     * addressId goes fifth and userAgent sixth, while the base constructor takes userAgent fifth;
     * all are Strings, so a mix-up still compiles and sends the wrong value.
     */
    public GetShippingAddressRequest(String apiVersion, String appId, String agent, String cookies, String addressId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.addressId = addressId;
    }

    @Override
    protected Call<EcomIdentityAddressResponsePayload> getRetrofitCall(EcomService service) {
        return service.getShippingAddress(mApiVersion, getHeaders(), addressId);
    }
}
