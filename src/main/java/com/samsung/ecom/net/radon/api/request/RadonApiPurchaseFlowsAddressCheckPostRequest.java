/*
 * Posts an address to the purchase-flow address check. The address goes to the superclass and is
 * sent to postAddressCheck as mInput. That call takes no identifier besides the version and
 * headers, so initPathParams registers nothing.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiPurchaseFlowsAddressCheckPostRequest extends RadonApiNoRetryRequest<EcomBaseAddress, EcomApiPurchaseFlowsAddressCheckResponsePayload> {


    public RadonApiPurchaseFlowsAddressCheckPostRequest(EcomBaseAddress p) {
        super(p);
    }

    @Override
    protected Call<RadonResponsePayload<EcomApiPurchaseFlowsAddressCheckResponsePayload>> getRetrofitCall(CartOrderService cartOrderService) {
        return cartOrderService.postAddressCheck(getApiVersion(), getHeaders(), mInput);
    }

    /**
     * Registers nothing, because the only data sent is the address in mInput.
     */
    @Override
    protected void initPathParams() {

    }
}
