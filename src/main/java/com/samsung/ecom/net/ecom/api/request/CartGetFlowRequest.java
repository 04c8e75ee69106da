/*
 * Wraps the lookup of the cart behind a purchase flow. The flow id given at construction is the
 * only per-request value, and the call carries no body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Fetches the cart of a purchase flow.
 * <p>GET {version}/purchase-flows/{flowId}/cart</p>
 */
public class CartGetFlowRequest extends EcomApiRequest<Void, EcomShoppingCart> {
    /**
     * Identifies the purchase flow; the cart is reached through it, not through a cart id.
     */
    private final String flowId;

    public CartGetFlowRequest(String apiVersion, String appId, String agent, String cookies, String flowId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.getPurchaseFlowCart(mApiVersion, getHeaders(), flowId);
    }
}
