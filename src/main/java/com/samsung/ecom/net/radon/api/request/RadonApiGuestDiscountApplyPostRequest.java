/*
 * Applies a discount to a guest order and returns the resulting EcomOrderContainer. The
 * EcomOrderDiscountApplyPayload from the constructor is sent as the body through mInput. orderId
 * is used twice: as the orderId path parameter and as a direct argument to
 * CartOrderService.applyGuestDiscount, together with the API version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiGuestDiscountApplyPostRequest extends RadonApiNoRetryRequest<EcomOrderDiscountApplyPayload, EcomOrderContainer> {

    private final String orderId;

    public RadonApiGuestDiscountApplyPostRequest(String orderId, EcomOrderDiscountApplyPayload payload) {
        super(payload);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", this.orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderContainer>> getRetrofitCall(CartOrderService restService) {
        return restService.applyGuestDiscount(getApiVersion(), getHeaders(), orderId, mInput);
    }
}
