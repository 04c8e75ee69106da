/*
 * Fetches a cart by ID with a v4 request, sending the token the flow already holds. It then stores
 * the token read back from the request, the response code and the cart. execute calls
 * decodeJWTToken only when the fetched cart has line items and returns that cart, and getCode
 * returns the code from the last fetch.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.request.GetCartRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class GetCart extends AbstractCartFlows {

    public GetCart(String appId, String agent, String cookies, String locale) {
        super(appId, agent, cookies, locale);
    }

    /**
     * This shares the class name but is an ordinary private method, not a constructor, because it
     * declares a return type.
     */
    private void GetCart(String cartId, boolean editCart) {
        JwtApiRequest apiRequest = new GetCartRequest("v4", appId, agent, cookies, cartId, userAgent, editCart);
        // The inherited token is sent as it is, and a null token stays null.
        apiRequest.setJwToken(token == null ? null : token);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        ecomRequest.send();
        token = apiRequest.getJwToken();
        code = ecomRequest.getCode();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }

    public EcomShoppingCart4 execute(String cartId, boolean editCart) {
        GetCart(cartId, editCart);
        if (cart != null && cart.lineItems != null && cart.lineItems.size() != 0) {
            decodeJWTToken();
        }
        return cart;
    }

    @Override
    public RetroResponseCode getCode() {
        return code;
    }
}
