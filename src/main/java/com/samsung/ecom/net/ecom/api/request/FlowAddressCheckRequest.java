/*
 * Carries an address as the request body and turns it into a Retrofit call that answers with the
 * address-check result.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;

import retrofit2.Call;

/**
 * Validates an address.
 * <p>POST {version}/purchase-flows/address-check</p>
 */
public class FlowAddressCheckRequest extends EcomApiRequest<EcomBaseAddress, EcomApiPurchaseFlowsAddressCheckResponsePayload> {
    /**
     * The address becomes the base class's input and is later sent as mInput; nothing here checks
     * it for null before the call is built.
     */
    public FlowAddressCheckRequest(String apiVersion, String appId, String agent, String cookies, EcomBaseAddress address, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, address);
    }

    @Override
    protected Call<EcomApiPurchaseFlowsAddressCheckResponsePayload> getRetrofitCall(EcomService service) {
        return service.checkAddress(mApiVersion, getHeaders(), mInput);
    }
}
