/*
 * Applies the given payment method to a cart through the cart service and yields an
 * EcomShoppingCart4. The cart id and payment method are both registered as path params and are
 * also passed directly, after the country code, API version and headers, to the service call.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsApplySamsungFinanceRequest extends RadonApiNoRetryRequest<Void, EcomShoppingCart4> {
    private final String mCartId;
    private String paymentMethod;
    private String countryCode;

    public RadonApiCartsApplySamsungFinanceRequest(String cartId, String paymentMethod, String countryCode) {
        // The input type is Void, so there is no payload; mInput stays null and is forwarded to
        // the service as such.
        super(null);
        this.mCartId = cartId;
        this.countryCode = countryCode;
        this.paymentMethod = paymentMethod;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
        // Registered under the key payment_method, next to cartId.
        addPathParam("payment_method", paymentMethod);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        // Argument order matters: country code, API version, headers, cart id, payment method,
        // then the null input.
        return eCommerceService.applySamsungFinance(this.countryCode, getApiVersion(), getHeaders(), this.mCartId, paymentMethod, this.mInput);
    }
}
