/*
 * Issues a DELETE for one billing record of a cart, with no request body, and decodes the records
 * still on the cart as a list.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomBillingRecord;

import java.util.List;

import retrofit2.Call;

/**
 * Removes a billing record from a cart and answers the records left.
 * <p>DELETE {version}/carts/{cartId}/billing-records/{billingRecordId}</p>
 */
public class CartDeleteBillingRecordRequest extends EcomApiRequest<Void, List<EcomBillingRecord>> {
    private final String cartId;
    private final String billingRecordId;

    public CartDeleteBillingRecordRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String billingRecordId, String userAgent) {
        // The input type is Void and null is passed to super; the service method takes no body
        // parameter, so mInput is never read here.
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.cartId = cartId;
        this.billingRecordId = billingRecordId;
    }

    @Override
    protected Call<List<EcomBillingRecord>> getRetrofitCall(EcomService service) {
        // Both ids go straight into the path; nothing here checks them for null.
        return service.deleteCartBillingRecord(mApiVersion, getHeaders(), cartId, billingRecordId);
    }
}
