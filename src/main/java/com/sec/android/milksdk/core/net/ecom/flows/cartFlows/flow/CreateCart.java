/*
 * Creates a new cart from a v4 service payload and stores the request's token, the response code
 * and the returned cart in the inherited fields. execute performs the create and calls
 * decodeJWTToken only if the new cart has at least one line item. It then returns the cart, which
 * is null when the request gave no result.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.samsung.ecom.net.ecom.api.request.CreateCartRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class CreateCart extends AbstractCartFlows {

    public CreateCart(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    private void CreatCartForPayload(EcomShoppingCartServicePayloadV4 payload) {
        JwtApiRequest apiRequest = new CreateCartRequest("v4", appId, agent, cookies, payload, userAgent);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        ecomRequest.send();
        // The token is read back from the request after send, so whatever token the request holds
        // at that point replaces the flow's token.
        token = apiRequest.getJwToken();
        code = ecomRequest.getCode();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }

    public EcomShoppingCart4 execute(EcomShoppingCartServicePayloadV4 payload) {
        CreatCartForPayload(payload);
        // A new cart with a null or empty line item list is returned without decoding.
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
