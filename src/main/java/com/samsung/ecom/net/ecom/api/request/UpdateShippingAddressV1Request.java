/*
 * Replaces one identity shipping address, named by addressId, with the given address payload
 * through updateShippingAddress. It answers the stored address payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;

import retrofit2.Call;

/**
 * Replaces a shipping address of the user's identity (v1 prefix).
 * <p>PUT {version}/identity/shipping-addresses/{addressId}</p>
 */
public class UpdateShippingAddressV1Request extends EcomApiRequest<EcomIdentityAddressRequestPayload, EcomIdentityAddressResponsePayload> {
    /**
     * Path id of the address to replace.
     */
    private final String addressId;

    public UpdateShippingAddressV1Request(String apiVersion, String appId, String agent, String cookies, String addressId, EcomIdentityAddressRequestPayload address, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, address);
        this.addressId = addressId;
    }

    @Override
    protected Call<EcomIdentityAddressResponsePayload> getRetrofitCall(EcomService service) {
        // Calls the same service method as UpdateShippingAddressV4Request; the two differ only by
        // the apiVersion string the caller passes.
        return service.updateShippingAddress(mApiVersion, getHeaders(), addressId, mInput);
    }
}
