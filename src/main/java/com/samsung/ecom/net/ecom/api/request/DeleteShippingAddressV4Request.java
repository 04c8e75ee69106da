/*
 * Deletes one shipping address by id, with no body, and returns an API status. It makes the same
 * deleteShippingAddress call as DeleteShippingAddressV1Request, so only the apiVersion the caller
 * passes differs.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;

import retrofit2.Call;

/**
 * Deletes a shipping address of the user's identity (v4 prefix).
 * <p>DELETE {version}/identity/shipping-addresses/{addressId}</p>
 */
public class DeleteShippingAddressV4Request extends EcomApiRequest<Void, EcomApiStatus> {
    /**
     * Address to delete, placed in the path.
     */
    private final String addressId;

    public DeleteShippingAddressV4Request(String apiVersion, String appId, String agent, String cookies, String addressId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.addressId = addressId;
    }

    @Override
    protected Call<EcomApiStatus> getRetrofitCall(EcomService service) {
        return service.deleteShippingAddress(mApiVersion, getHeaders(), addressId);
    }
}
