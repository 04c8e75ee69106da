/*
 * Builds the call that sets a cart's shipping info, pairing the stored cart and flow ids with the
 * payload held by the base class.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Sets the shipping info of a cart; the purchase flow id, when given, goes along as a query parameter.
 * <p>POST {version}/carts/{cartId}/shipping-info</p>
 */
public class FlowAddShippingRequest extends EcomApiRequest<EcomAddShippingInfoPayload, EcomShoppingCart> {
    private final String cartId;
    private final String flowId;

    /**
     * userAgent comes last here but is handed to the base constructor fifth; since all these
     * arguments are Strings, swapping two at a call site still compiles and sends the wrong value.
     */
    public FlowAddShippingRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String flowId, EcomAddShippingInfoPayload shippingInfo, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, shippingInfo);
        this.cartId = cartId;
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.addCartShippingInfo(mApiVersion, getHeaders(), cartId, flowId, mInput);
    }
}
