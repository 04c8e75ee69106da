/*
 * V4 counterpart of the shipping-method PUT. It sends the chosen EcomShippingMethod as the body
 * for one cart through CartOrderService.setShippingMethodV4 and expects an EcomShoppingCart4. The
 * cart id is private and final and is used twice: once as the cartId path parameter and once as
 * the service argument.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsShippingMethodPutRequestV4 extends RadonApiNoRetryRequest<EcomShippingMethod, EcomShoppingCart4> {

    private final String mCartId;

    public RadonApiCartsShippingMethodPutRequestV4(String cartId, EcomShippingMethod method) {
        super(method);
        this.mCartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.setShippingMethodV4(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
    }
}
