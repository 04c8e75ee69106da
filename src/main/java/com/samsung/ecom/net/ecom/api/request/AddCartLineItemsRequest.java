/*
 * Wraps the line items in a RadonCartLineItemsInputWrapperV4 and, when EcomApiRequest runs it,
 * picks one of two EcomService endpoints. A null parent id targets the cart's own line items; any
 * other value nests the items under that parent. The cart id and parent id are fixed at
 * construction.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapperV4;

import java.util.List;

import retrofit2.Call;

/**
 * Adds line items to a cart, or under a parent line item when one is given (add-ons); the body
 * lists them under "line_items", as the radon add call does.
 * <p>POST {version}/carts/{cartId}/line-items, or {version}/carts/{cartId}/line-items/{itemId}/line-items</p>
 */
public class AddCartLineItemsRequest extends EcomApiRequest<RadonCartLineItemsInputWrapperV4, EcomShoppingCart4> {
    private final String cartId;
    /**
     * May be null, and that null is what selects the top-level endpoint.
     */
    private final String parentLineItemId;

    public AddCartLineItemsRequest(String apiVersion, String appId, String agent, String cookies, String cartId, List<EcomCartLineItemPayloadV4> lineItems, String userAgent, String parentLineItemId) {
        super(apiVersion, appId, agent, cookies, userAgent, new RadonCartLineItemsInputWrapperV4());
        // mInput is the wrapper just handed to super, so the items can only be set after the super
        // call returns.
        mInput.lineItems = lineItems;
        this.cartId = cartId;
        this.parentLineItemId = parentLineItemId;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        // An empty-string parent id is not null, so it still goes to the child endpoint.
        if (parentLineItemId == null) {
            return service.addCartLineItems(mApiVersion, getHeaders(), cartId, mInput);
        }
        return service.addCartChildLineItems(mApiVersion, getHeaders(), cartId, parentLineItemId, mInput);
    }
}
