/*
 * Submits the cart named by cartId as an order through EcomService with no body, and answers the
 * submission response. SubmitCartSPayRequest makes the same submit with a payment payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;

import retrofit2.Call;

/**
 * Submits a cart as an order, with no payment payload.
 * <p>POST {version}/carts/{cartId}/submit</p>
 */
public class SubmitCartRequest extends EcomApiRequest<Void, EcomShoppingCartSubmissionResponse> {
    private final String cartId;

    public SubmitCartRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String userAgent) {
        // Input is null, which matches the Void type parameter.
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCartSubmissionResponse> getRetrofitCall(EcomService service) {
        return service.submitCart(mApiVersion, getHeaders(), cartId);
    }
}
