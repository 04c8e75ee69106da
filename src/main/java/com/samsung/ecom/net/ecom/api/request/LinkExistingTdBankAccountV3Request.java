/*
 * Takes the same input and flow id as LinkExistingTdBankAccountRequest, but the call goes through
 * linkTdBankAccountV3 and the answer is parsed as an EcomCreditApplication.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;

import retrofit2.Call;

/**
 * Links an existing TD Bank credit account to a purchase flow; answers the credit application itself.
 * <p>POST {version}/purchase-flows/{flowId}/tdbank/existing-account</p>
 */
public class LinkExistingTdBankAccountV3Request extends EcomApiRequest<EcomTDBankExistingAccountEncryptedPayload, EcomCreditApplication> {
    private final String flowId;

    /**
     * The flow id is the fifth argument and the account the sixth; the account becomes the base
     * input sent as the body.
     */
    public LinkExistingTdBankAccountV3Request(String apiVersion, String appId, String agent, String cookies, String flowId, EcomTDBankExistingAccountEncryptedPayload account, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, account);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomCreditApplication> getRetrofitCall(EcomService service) {
        return service.linkTdBankAccountV3(mApiVersion, getHeaders(), flowId, mInput);
    }
}
