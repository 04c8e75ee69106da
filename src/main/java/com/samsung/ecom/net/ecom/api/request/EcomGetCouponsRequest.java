/*
 * Lists the user's coupons through a POST that carries a filter payload, rather than through a
 * GET, and returns the coupons response. The payload and the common headers make up the whole
 * request.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;

import retrofit2.Call;

/**
 * Lists the coupons of the user.
 * <p>POST {version}/coupons</p>
 */
public class EcomGetCouponsRequest extends EcomApiRequest<EcomGetCouponsRequestPayload, EcomGetCouponsResponsePayload> {
    /**
     * Argument order: userAgent comes before payload.
     */
    public EcomGetCouponsRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomGetCouponsRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomGetCouponsResponsePayload> getRetrofitCall(EcomService service) {
        return service.getCoupons(mApiVersion, getHeaders(), mInput);
    }
}
