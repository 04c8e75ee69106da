/*
 * Sends a JWT-decode payload (EcomDeecodeJwtRequestPayload) and returns the decoded response. The
 * x-ecom-jwt header is still added from the inherited token whenever one is held, separately from
 * the payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload;

import retrofit2.Call;

/**
 * Decodes a JWT into the user identity and login type it carries.
 * <p>POST {version}/jwt/decode</p>
 */
public class DecodeJwtRequest extends EcomApiRequest<EcomDeecodeJwtRequestPayload, EcomDecodeJwtResponsePayload> {
    public DecodeJwtRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomDeecodeJwtRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomDecodeJwtResponsePayload> getRetrofitCall(EcomService service) {
        // The payload is the only body, and no path ids are used.
        return service.decodeJwt(mApiVersion, getHeaders(), mInput);
    }
}
