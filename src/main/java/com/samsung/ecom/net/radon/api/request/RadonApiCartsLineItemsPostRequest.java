/*
 * Adds line items to a cart, either at the top level or beneath an existing line item, and yields
 * an EcomShoppingCart. The parent line item id decides the route: getRetrofitCall checks it for
 * null and picks addLineItems or addChildLineItems. Both ids are registered as path params under
 * cartId and itemId.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiCartsLineItemsPostRequest extends RadonApiNoRetryRequest<RadonCartLineItemsInputWrapper, EcomShoppingCart> {
    private final String mCartId;
    /**
     * May be null; null selects the top-level endpoint in getRetrofitCall.
     */
    private final String mParentLineItemId;

    public RadonApiCartsLineItemsPostRequest(String cartId, String parentLineItemId, RadonCartLineItemsInputWrapper input) {
        super(input);
        this.mCartId = cartId;
        this.mParentLineItemId = parentLineItemId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", this.mCartId);
        addPathParam("itemId", this.mParentLineItemId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService eCommerceService) {
        // Example: constructed with cart "c1" and a null parent, the request posts through
        // addLineItems; with parent "li7" it posts through addChildLineItems and passes both "c1"
        // and "li7".
        if (this.mParentLineItemId == null) {
            return eCommerceService.addLineItems(getApiVersion(), getHeaders(), this.mCartId, this.mInput);
        }
        return eCommerceService.addChildLineItems(getApiVersion(), getHeaders(), this.mCartId, this.mParentLineItemId, this.mInput);
    }
}
