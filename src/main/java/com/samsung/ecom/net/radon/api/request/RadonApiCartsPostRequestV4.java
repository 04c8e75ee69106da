/*
 * Creates a cart from an EcomShoppingCartServicePayloadV4 and yields an EcomShoppingCart4. As with
 * the non-V4 create request, no cart id exists yet, so there are no path params. createCartV4
 * receives the country code, API version, headers and payload, in that order.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsPostRequestV4 extends RadonApiNoRetryRequest<EcomShoppingCartServicePayloadV4, EcomShoppingCart4> {
    /**
     * Stored as given and passed only to createCartV4; it is not registered as a path param.
     */
    private String countryCode;

    public RadonApiCartsPostRequestV4(EcomShoppingCartServicePayloadV4 input, String countryCode) {
        super(input);
        this.countryCode = countryCode;
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        return eCommerceService.createCartV4(this.countryCode, getApiVersion(), getHeaders(), this.mInput);
    }

    @Override
    protected void initPathParams() {
    }
}
