/*
 * Asks the cart/order service whether a promotion applies and returns a
 * RadonPromotionEligibilityResultPayload. No path parameters are registered. Instead,
 * getRetrofitCall unpacks imei, phone, promoId and timestamp from the stored request payload and
 * passes them as separate arguments to checkPromotionEligibility, together with the headers from
 * getHeaders.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromotionEligibilityRequestPayload;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCheckPromotionEligibility extends RadonApiNoRetryRequest<EcomCheckPromotionEligibilityRequestPayload, RadonPromotionEligibilityResultPayload>{
    private final String countryCode;
    /**
     * Must be non-null by the time getRetrofitCall runs, because its fields are read there
     * directly.
     */
    private EcomCheckPromotionEligibilityRequestPayload requestPayload;

    public RadonApiCheckPromotionEligibility(String countryCodeParam, EcomCheckPromotionEligibilityRequestPayload promotionEligibilityRequest) {
        super(promotionEligibilityRequest);
        this.countryCode = countryCodeParam;
        this.requestPayload = promotionEligibilityRequest;
    }

    @Override
    protected void initPathParams() {

    }

    @Override
    protected Call<RadonResponsePayload<RadonPromotionEligibilityResultPayload>> getRetrofitCall(CartOrderService cartOrderService) {
        // The API version is fixed at "v1" here instead of coming from getApiVersion.
        return cartOrderService.checkPromotionEligibility("v1",getHeaders(), requestPayload.imei, requestPayload.phone, requestPayload.promoId, requestPayload.timestamp);
    }
}
