/*
 * Makes the same submission as SubmitTdBankCreditApplicationRequest, with the same payload and
 * flow id. It goes through submitTdBankCreditApplicationV3, so the answer is read as an
 * EcomCreditApplication.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;

import retrofit2.Call;

/**
 * Submits a TD Bank credit application for a purchase flow; answers the credit application itself.
 * <p>POST {version}/purchase-flows/{flowId}/tdbank/credit-application</p>
 */
public class SubmitTdBankCreditApplicationV3Request extends EcomApiRequest<EcomCreditApplicationPayload, EcomCreditApplication> {
    /**
     * Path segment naming the purchase flow.
     */
    private final String flowId;

    public SubmitTdBankCreditApplicationV3Request(String apiVersion, String appId, String agent, String cookies, String flowId, EcomCreditApplicationPayload application, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, application);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomCreditApplication> getRetrofitCall(EcomService service) {
        // EcomService and mApiVersion fix which endpoint version this reaches; this class does
        // not.
        return service.submitTdBankCreditApplicationV3(mApiVersion, getHeaders(), flowId, mInput);
    }
}
