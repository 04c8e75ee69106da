/*
 * Posts a refund request for a guest order and returns an EcomOrderRefundResult. The
 * EcomOrderRefundPayload is sent as the body through mInput. orderId fills the orderId path
 * parameter and is also passed directly to CartOrderService.returnGuestOrder, along with the API
 * version and headers.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiGuestReturnOrderPostRequest extends RadonApiNoRetryRequest<EcomOrderRefundPayload, EcomOrderRefundResult>
{
    private final String orderId;

    public RadonApiGuestReturnOrderPostRequest(String orderId, EcomOrderRefundPayload payload) {
        super(payload);
        this.orderId = orderId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("orderId", this.orderId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomOrderRefundResult>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.returnGuestOrder(getApiVersion(), getHeaders(), orderId,  mInput);
    }
}
