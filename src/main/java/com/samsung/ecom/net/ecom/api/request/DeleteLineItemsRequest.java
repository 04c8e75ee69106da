/*
 * Removes line items from a cart with one DELETE that carries a body, choosing between two
 * endpoints by whether a parent line item is given. The id list is wrapped in
 * RadonCartLineItemIdsV4 at construction and becomes the input sent with either call.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIdsV4;

import java.util.List;

import retrofit2.Call;

/**
 * Removes line items from a cart, or from under a parent line item when one is given; the body
 * lists the ids under "line_item_ids", as the radon delete call does.
 * <p>DELETE {version}/carts/{cartId}/line-items, or {version}/carts/{cartId}/line-items/{itemId}/line-items</p>
 */
public class DeleteLineItemsRequest extends EcomApiRequest<RadonCartLineItemIdsV4, EcomShoppingCart4> {
    private final String cartId;
    /**
     * Null selects the top-level delete. Any other value, including an empty string, selects the
     * child-item endpoint.
     */
    private final String parentLineItemId;

    public DeleteLineItemsRequest(String apiVersion, String appId, String agent, String cookies, String cartId, List<String> lineItemIds, String parentLineItemId, String userAgent) {
        // The list is wrapped here so that both endpoints send the same body shape.
        super(apiVersion, appId, agent, cookies, userAgent, new RadonCartLineItemIdsV4(lineItemIds));
        this.cartId = cartId;
        this.parentLineItemId = parentLineItemId;
    }

    @Override
    protected Call<EcomShoppingCart4> getRetrofitCall(EcomService service) {
        // Example: a null parentLineItemId sends to .../line-items, while "p1" sends to
        // .../line-items/p1/line-items with the same ids.
        if (parentLineItemId == null) {
            return service.deleteCartLineItems(mApiVersion, getHeaders(), cartId, mInput);
        }
        return service.deleteCartChildLineItems(mApiVersion, getHeaders(), cartId, parentLineItemId, mInput);
    }
}
