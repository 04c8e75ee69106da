/*
 * Sends one decode request for the JWT currently held by JwtMediator and returns the response
 * payload. The constructor only stores the header values, and perform does the network call, so
 * one instance can be reused.
 */
package com.sec.android.milksdk.core.net.ecom.flows.steps.AuthSteps;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload;
import com.samsung.ecom.net.ecom.api.request.DecodeJwtRequest;
import com.samsung.ecom.net.util.retro.request.RetroApiRequest;
import com.sec.android.milksdk.core.Mediators.JwtMediator;

public class DecodeJWT {

    private String agent;
    private String userAgent;
    private String cookies;
    private String appId;


    public DecodeJWT(String appId, String agent, String userAgent, String cookies) {
        this.agent = agent;
        this.userAgent = userAgent;
        this.cookies = cookies;
        this.appId = appId;
    }

    public EcomDecodeJwtResponsePayload perform() {
        EcomDeecodeJwtRequestPayload deecodeJwtRequestPayload = new EcomDeecodeJwtRequestPayload();
        // The token is read when perform runs, not at construction, so a token replaced in between
        // is the one sent.
        deecodeJwtRequestPayload.jwt = JwtMediator.getJwt();

        RetroApiRequest<EcomService, EcomDeecodeJwtRequestPayload, EcomDecodeJwtResponsePayload> request = new DecodeJwtRequest("v1", appId, agent, cookies, userAgent, deecodeJwtRequestPayload);
        request.send();

        // The payload is read from the same request object after send; unlike the other steps, no
        // response code is kept.
        EcomDecodeJwtResponsePayload payload = request.getResult();
        return payload;
    }

}
