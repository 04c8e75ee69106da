/*
 * Posts an exchange transaction payload through createExchangeTransaction and answers
 * EcomExchangeResponsePayload. The request has no path ids, so all its data travels in the
 * payload.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomTransactionIdForExchangeRequestpayload;

import retrofit2.Call;

/**
 * Creates an exchange (trade-in) transaction for a device.
 * <p>POST {version}/exchange/transactions</p>
 */
public class TransactionForExchangeRequest extends EcomApiRequest<EcomTransactionIdForExchangeRequestpayload, EcomExchangeResponsePayload> {
    public TransactionForExchangeRequest(String apiVersion, String appId, String agent, String cookies, String userAgent, EcomTransactionIdForExchangeRequestpayload payload) {
        // The payload comes last in this constructor and becomes mInput, which is sent unchanged
        // as the body.
        super(apiVersion, appId, agent, cookies, userAgent, payload);
    }

    @Override
    protected Call<EcomExchangeResponsePayload> getRetrofitCall(EcomService service) {
        return service.createExchangeTransaction(mApiVersion, getHeaders(), mInput);
    }
}
