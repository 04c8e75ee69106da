/*
 * Replaces a cart's finance plan with the given payload and returns the updated cart. The plan
 * travels as the request body and the cart id as the path segment.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlanPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets the finance plan of a cart.
 * <p>PUT {version}/carts/{cartId}/finance-plan</p>
 */
public class CartSetFinancePlanRequest extends EcomApiRequest<EcomFinancePlanPayload, EcomShoppingCart> {
    private final String cartId;

    /**
     * financePlan becomes the body. A null here leaves the PUT with a null input, which this class
     * does not check.
     */
    public CartSetFinancePlanRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomFinancePlanPayload financePlan, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, financePlan);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartFinancePlan(mApiVersion, getHeaders(), cartId, mInput);
    }
}
