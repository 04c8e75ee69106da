/*
 * Wraps one finance-eligibility call: the constructor stores the settings and payload through the
 * shared base, and getRetrofitCall later turns them, with the provider, into a Retrofit Call that
 * runs only when executed or enqueued.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceResponsePayload;

import retrofit2.Call;

/**
 * Asks a finance provider (e.g. "SF") which products it offers for skus.
 * <p>POST {version}/finance/{provider}/eligibility</p>
 */
public class FinanceRequest extends EcomApiRequest<EcomFinanceRequestPayload, EcomFinanceResponsePayload> {
    /**
     * Path segment naming the provider; it is fixed at construction, so each provider needs its
     * own request object.
     */
    private final String provider;

    public FinanceRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, String provider, EcomFinanceRequestPayload payload) {
        super(apiVersion, appId, agent, cookies, userAgent, payload);
        this.provider = provider;
    }

    @Override
    protected Call<EcomFinanceResponsePayload> getRetrofitCall(EcomService service) {
        return service.getFinanceEligibility(mApiVersion, getHeaders(), provider, mInput);
    }
}
