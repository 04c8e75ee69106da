/*
 * Posts a saved billing-record payload to one cart and decodes the updated EcomShoppingCart. The
 * cart id is kept here for the path, while the payload travels as mInput.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import retrofit2.Call;

/**
 * Applies a saved billing record to a cart.
 * <p>POST {version}/carts/{cartId}/billing-records</p>
 */
public class CartAddExistingBillingRecordRequest extends EcomApiRequest<EcomCartExistingBillingRecordPayload, EcomShoppingCart> {
    /**
     * Used only as a path segment; it is not part of the JSON body.
     */
    private final String cartId;

    public CartAddExistingBillingRecordRequest(String apiVersion, String appId, String agent, String cookies, String cartId, EcomCartExistingBillingRecordPayload billingRecord, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, billingRecord);
        this.cartId = cartId;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.addCartBillingRecord(mApiVersion, getHeaders(), cartId, mInput);
    }
}
