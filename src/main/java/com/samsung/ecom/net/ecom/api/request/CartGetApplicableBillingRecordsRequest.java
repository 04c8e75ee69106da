/*
 * Turns a cart id and an account provider into the billing-records lookup. Both are stored at
 * construction and used unchanged when the Retrofit call is built, and no body is sent.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;
import com.samsung.ecom.net.ecom.api.model.EcomBillingRecord;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the billing records that can pay for a cart, for one account provider.
 * <p>GET {version}/carts/{cartId}/billing-records</p>
 */
public class CartGetApplicableBillingRecordsRequest extends EcomApiRequest<Void, List<EcomBillingRecord>> {
    /**
     * Path segment naming the cart whose billing records are listed.
     */
    private final String cartId;
    /**
     * Passed to the service right after the cart id. How it is encoded into the request is decided
     * by EcomService.
     */
    private final EcomBillingAccountProvider accountProvider;

    public CartGetApplicableBillingRecordsRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomBillingAccountProvider accountProvider, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
        this.accountProvider = accountProvider;
    }

    @Override
    protected Call<List<EcomBillingRecord>> getRetrofitCall(EcomService service) {
        // The argument order here (version, headers, cartId, provider) must match
        // getCartBillingRecords.
        return service.getCartBillingRecords(mApiVersion, getHeaders(), cartId, accountProvider);
    }
}
