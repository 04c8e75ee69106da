/*
 * Sends the given address object as the request body and answers the stored address. It runs the
 * same addShippingAddress service method as AddShippingAddressV1Request, so the v4 behaviour
 * depends entirely on the apiVersion argument passed into the constructor rather than on anything
 * in this class.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;

import retrofit2.Call;

/**
 * Adds a shipping address to the user's identity (sent with the v4 prefix by its caller).
 * <p>POST {version}/identity/shipping-addresses</p>
 */
public class AddShippingAddressV4Request extends EcomApiRequest<EcomIdentityAddressRequestPayload, EcomIdentityAddressResponsePayload> {
    public AddShippingAddressV4Request(String apiVersion, String appId, String agent, String cookies, EcomIdentityAddressRequestPayload address, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, address);
    }

    @Override
    protected Call<EcomIdentityAddressResponsePayload> getRetrofitCall(EcomService service) {
        return service.addShippingAddress(mApiVersion, getHeaders(), mInput);
    }
}
