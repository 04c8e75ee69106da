/*
 * Sends an encrypted existing-account payload for one purchase flow and parses the answer as an
 * EcomCreditApplicationResponse.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationResponse;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;

import retrofit2.Call;

/**
 * Links an existing TD Bank credit account to a purchase flow; answers the nested credit response.
 * <p>POST {version}/purchase-flows/{flowId}/tdbank/existing-account</p>
 */
public class LinkExistingTdBankAccountRequest extends EcomApiRequest<EcomTDBankExistingAccountEncryptedPayload, EcomCreditApplicationResponse> {
    /**
     * Path id of the purchase flow the account is linked to.
     */
    private final String flowId;

    public LinkExistingTdBankAccountRequest(String apiVersion, String appId, String agent, String cookies, String flowId, EcomTDBankExistingAccountEncryptedPayload account, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, account);
        this.flowId = flowId;
    }

    @Override
    protected Call<EcomCreditApplicationResponse> getRetrofitCall(EcomService service) {
        // Uses linkTdBankAccount, while the V3 request uses linkTdBankAccountV3 with the same
        // payload type and reads a different answer, so a payload change touches both classes.
        return service.linkTdBankAccount(mApiVersion, getHeaders(), flowId, mInput);
    }
}
