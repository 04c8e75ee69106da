/*
 * Sends a credit application payload for the purchase flow named by flowId through EcomService,
 * and answers EcomCreditApplicationResponse. SubmitTdBankCreditApplicationV3Request sends the same
 * payload but reads the answer as an EcomCreditApplication.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationResponse;

import retrofit2.Call;

/**
 * Submits a TD Bank credit application for a purchase flow; answers the nested credit response.
 * <p>POST {version}/purchase-flows/{flowId}/tdbank/credit-application</p>
 */
public class SubmitTdBankCreditApplicationRequest extends EcomApiRequest<EcomCreditApplicationPayload, EcomCreditApplicationResponse> {
    /**
     * Purchase flow id used as the path segment; it is not put into the body.
     */
    private final String flowId;

    public SubmitTdBankCreditApplicationRequest(String apiVersion, String appId, String agent, String cookies, String flowId, EcomCreditApplicationPayload application, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, application);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomCreditApplicationResponse> getRetrofitCall(EcomService service) {
        // The application given to the constructor travels as mInput.
        return service.submitTdBankCreditApplication(mApiVersion, getHeaders(), flowId, mInput);
    }
}
