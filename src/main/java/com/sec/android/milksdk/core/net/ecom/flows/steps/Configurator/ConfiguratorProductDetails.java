/*
 * Fetches syndicated product details for the SKUs in an EciSyndicateProductsInput, choosing
 * between two request types by the input's getLiveFinanceInfo flag. Both branches attach the
 * current JWT from JwtMediator, send, save the response code in a field and return the result
 * payload. getCode reflects the most recent perform call and returns null before the first one.
 */
package com.sec.android.milksdk.core.net.ecom.flows.steps.Configurator;

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsGfeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.ecom.api.request.SyndicateProductsGfeRequest;
import com.samsung.ecom.net.ecom.api.request.SyndicateProductsRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;

public class ConfiguratorProductDetails {

    private String agent;
    private String userAgent;
    private String cookies;
    private String appId;
    /**
     * Written by every perform call in either branch, so it always matches the last request sent.
     */
    private RetroResponseCode code;
    private EciSyndicateProductsInput input;

    public ConfiguratorProductDetails(String appId, String agent, String userAgent, String cookies, EciSyndicateProductsInput input) {
        this.agent = agent;
        this.userAgent = userAgent;
        this.cookies = cookies;
        this.appId = appId;
        this.input = input;
    }


    public RetroResponseCode getCode() {
        return code;
    }

    public EcomSyndicateResponsePayload perform() {
        // Example: getLiveFinanceInfo true sends a SyndicateProductsGfeRequest with that flag set
        // to true; false sends a plain SyndicateProductsRequest, whose payload carries only the
        // SKUs.
        if (input.getLiveFinanceInfo) {
            EcomSyndicateProductsGfeRequestpayload syndicateProductsRequestPayload = new EcomSyndicateProductsGfeRequestpayload();
            // The input's SKU list is assigned by reference, not copied.
            syndicateProductsRequestPayload.skus = input.sku;
            syndicateProductsRequestPayload.getLiveFinanceInfo = true;
            // An empty string is passed as the first constructor argument in both branches.
            SyndicateProductsGfeRequest request = new SyndicateProductsGfeRequest("", appId, agent, cookies, userAgent, syndicateProductsRequestPayload);
            // The token is read at call time, so each perform uses the JWT current at that moment.
            request.setJwToken(JwtMediator.getJwt());
            request.send();
            code = request.getCode();
            return request.getResult();
        } else {
            EcomSyndicateProductsRequestpayload syndicateProductsRequestPayload = new EcomSyndicateProductsRequestpayload();
            syndicateProductsRequestPayload.skus = input.sku;
            SyndicateProductsRequest request = new SyndicateProductsRequest("", appId, agent, cookies, userAgent, syndicateProductsRequestPayload);
            request.setJwToken(JwtMediator.getJwt());
            request.send();
            code = request.getCode();
            return request.getResult();
        }
    }

}
