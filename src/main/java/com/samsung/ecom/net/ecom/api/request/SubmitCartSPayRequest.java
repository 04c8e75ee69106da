/*
 * Submits a cart as an order like SubmitCartRequest, but sends an EcomCartSubmitPayload as the
 * body through submitCartWithPayload. It answers the same submission response type.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;

import retrofit2.Call;

/**
 * Submits a cart as an order with a (Samsung Pay) payment payload.
 * <p>POST {version}/carts/{cartId}/submit</p>
 */
public class SubmitCartSPayRequest extends EcomApiRequest<EcomCartSubmitPayload, EcomShoppingCartSubmissionResponse> {
    private final String cartId;

    public SubmitCartSPayRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartSubmitPayload payload, String userAgent) {
        // The payload goes to super and is read back later as mInput; cartId stays here for the
        // path.
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCartSubmissionResponse> getRetrofitCall(EcomService service) {
        return service.submitCartWithPayload(mApiVersion, getHeaders(), cartId, mInput);
    }
}
