/*
 * Wraps a finance payload and a cart id into the EcomService call that applies financing to that
 * cart, and answers the updated EcomShoppingCart4.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.SFApplyRequestPayload;

import retrofit2.Call;

/**
 * Applies a finance payment method (Samsung Finance) to a cart.
 * <p>POST {version}/carts/{cartId}/finance</p>
 */
public class SFApplyRequest extends EcomApiRequest<SFApplyRequestPayload, EcomShoppingCart4> {
    /**
     * Names the cart in the path; it is kept here because the base class holds only the version,
     * the headers and the input.
     */
    private final String cartId;

    public SFApplyRequest(String apiVersion, String appId, String agent, String cookies, SFApplyRequestPayload payload, String userAgent, String cartId) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        // mInput is the payload handed to super, and it is sent as the body.
        return service.applyCartFinance(mApiVersion, getHeaders(), cartId, mInput);
    }
}
