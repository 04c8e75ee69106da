/*
 * Submits a cart and returns an EcomShoppingCartSubmissionResponse, using one of three
 * CartOrderService endpoints depending on how the request was built. Each constructor records
 * which payload type it received. getRetrofitCall then reads the payloadIsForEndlessAisle flag and
 * mPayload to choose the endless-aisle, regular or payload-free submission. The cart id is both a
 * path parameter and a direct argument.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubmitCartEndlessAislePayload;
import com.samsung.ecom.net.ecom.api.model.SubmitCartPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsSubmitCartPostRequest extends RadonApiNoRetryRequest<SubmitCartPayload, EcomShoppingCartSubmissionResponse> {
    /**
     * Kept only so getRetrofitCall can tell whether a regular payload was supplied; the body
     * itself is sent through mInput.
     */
    private final EcomCartSubmitPayload mPayload;
    private final String mCartId;
    private final boolean payloadIsForEndlessAisle;

    public RadonApiCartsSubmitCartPostRequest(String cartId, EcomCartSubmitPayload payload) {
        super(payload);
        this.mCartId = cartId;
        this.mPayload = payload;
        payloadIsForEndlessAisle = false;
    }

    public RadonApiCartsSubmitCartPostRequest(String cartId, EcomSubmitCartEndlessAislePayload payload) {
        super(payload);
        this.mCartId = cartId;
        this.mPayload = null;
        payloadIsForEndlessAisle = true;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> getRetrofitCall(CartOrderService cartOrderService) {
        // Checked first because the endless-aisle constructor also leaves mPayload null. For
        // example, new RadonApiCartsSubmitCartPostRequest(id, (EcomCartSubmitPayload) null) skips
        // this branch and reaches submitCartWithoutPayload.
        if(payloadIsForEndlessAisle) {
            return cartOrderService.submitCartEndlessAisle(getApiVersion(), getHeaders(), mCartId, mInput);
        } else if (this.mPayload!=null) {
            return cartOrderService.submitCart(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
        } else {
            return cartOrderService.submitCartWithoutPayload(getApiVersion(), getHeaders(), this.mCartId);
        }
    }
}
