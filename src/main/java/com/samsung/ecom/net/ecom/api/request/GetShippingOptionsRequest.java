/*
 * Builds the shipping-options call from a stored cart id, with no body, and expects a list of
 * options in return.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the shipping options of a cart.
 * <p>GET {version}/carts/{cartId}/shipping-options</p>
 */
public class GetShippingOptionsRequest extends EcomApiRequest<Void, List<EcomShippingOptions>> {
    private final String cartId;

    public GetShippingOptionsRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<List<EcomShippingOptions>> getRetrofitCall(EcomService service) {
        // A list comes back rather than one object, unlike GetShippingMethodRequest, which answers
        // with one EcomShippingMethod for a cart.
        return service.getCartShippingOptions(mApiVersion, getHeaders(), cartId);
    }
}
