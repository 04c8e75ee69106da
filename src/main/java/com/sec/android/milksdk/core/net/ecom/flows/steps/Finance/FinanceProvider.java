/*
 * Sends one finance request built from a payload supplied by the caller, with the current JWT
 * attached, records the response code and returns the result payload. Callers read getCode after
 * perform; it is null before the first call.
 */
package com.sec.android.milksdk.core.net.ecom.flows.steps.Finance;

import com.samsung.ecom.net.ecom.api.model.EcomFinanceRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceResponsePayload;
import com.samsung.ecom.net.ecom.api.request.FinanceRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.JwtMediator;

public class FinanceProvider {

    private String agent;
    private String userAgent;
    private String cookies;
    private String appId;
    private RetroResponseCode code;
    private EcomFinanceRequestPayload payload;

    public FinanceProvider(String appId, String agent, String userAgent, String cookies, EcomFinanceRequestPayload payload) {
        this.agent = agent;
        this.userAgent = userAgent;
        this.cookies = cookies;
        this.appId = appId;
        this.payload = payload;
    }
    
    public RetroResponseCode getCode() {
        return code;
    }

    public EcomFinanceResponsePayload perform() {

        // The stored payload is sent as given, so any changes the caller makes to it before
        // perform are included.
        FinanceRequest request = new FinanceRequest("v4", appId, agent, cookies, userAgent, "SF", payload);
        request.setJwToken(JwtMediator.getJwt());
        request.send();

        // Overwritten on each perform, so getCode reflects only the latest request.
        code = request.getCode();

        return request.getResult();
    }

}
