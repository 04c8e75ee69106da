/*
 * Sends a v4 request that acts on the given line item IDs of a cart, passing modifyAction along
 * with them. It records the request's token, response code and returned cart. execute runs that
 * request and calls decodeJWTToken when the cart has line items, and getCode returns the stored
 * code.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.request.DeleteLineItemsRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

import java.util.List;

public class DeleteLineItems extends AbstractCartFlows {

    public DeleteLineItems(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    public EcomShoppingCart4 execute(String cartId, List<String> removedLineItemIds, String modifyAction) {
        updateLineItemsFromCart(cartId, removedLineItemIds, modifyAction);

        // A null cart, a null list or an empty list all skip decodeJWTToken, and the cart is still
        // returned as is.
        if (cart != null && cart.lineItems != null && cart.lineItems.size() != 0) {
            decodeJWTToken();
        }
        return cart;
    }

    @Override
    public RetroResponseCode getCode() {
        return code;
    }

    /**
     * This method is protected, so a subclass can replace the request step while keeping execute's
     * follow-up. Each call overwrites token, code and cart with values from the latest request.
     */
    protected void updateLineItemsFromCart(String cartId, List<String> removedLineItemIds, String modifyAction) {
        JwtApiRequest apiRequest = new DeleteLineItemsRequest("v4", appId, agent, cookies, cartId, removedLineItemIds, modifyAction, userAgent);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        ecomRequest.send();
        token = apiRequest.getJwToken();
        code = ecomRequest.getCode();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }
}
