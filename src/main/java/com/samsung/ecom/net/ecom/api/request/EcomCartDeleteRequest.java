/*
 * Deletes one cart by id and returns an API status rather than a cart. No body is sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;

import retrofit2.Call;

/**
 * Deletes a cart.
 * <p>DELETE {version}/carts/{cartId}</p>
 */
public class EcomCartDeleteRequest extends EcomApiRequest<Void, EcomApiStatus> {
    /**
     * Cart to delete, used as a path segment.
     */
    private final String cartId;

    public EcomCartDeleteRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomApiStatus> getRetrofitCall(EcomService service) {
        return service.deleteCart(mApiVersion, getHeaders(), cartId);
    }
}
