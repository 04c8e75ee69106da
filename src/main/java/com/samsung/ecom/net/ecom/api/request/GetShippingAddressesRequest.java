/*
 * Builds a call with no path arguments and no body that answers with the identity addresses as a
 * list; only the shared version and headers vary between calls.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the shipping addresses of the user's identity.
 * <p>GET {version}/identity/shipping-addresses</p>
 */
public class GetShippingAddressesRequest extends EcomApiRequest<Void, List<EcomIdentityAddressResponsePayload>> {
    /**
     * Null input fits the Void body type; nothing else is stored here.
     */
    public GetShippingAddressesRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<List<EcomIdentityAddressResponsePayload>> getRetrofitCall(EcomService service) {
        return service.getShippingAddresses(mApiVersion, getHeaders());
    }
}
