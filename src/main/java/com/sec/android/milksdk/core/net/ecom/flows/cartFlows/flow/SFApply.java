/*
 * Applies an sfCode to a cart by wrapping it in SFApplyRequestPayload and sending a v4 request. It
 * then stores the request's token, response code and returned cart. execute calls decodeJWTToken
 * only when that cart is non-null and has at least one line item, and returns the cart.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.SFApplyRequestPayload;
import com.samsung.ecom.net.ecom.api.request.SFApplyRequest;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class SFApply extends AbstractCartFlows {

    public SFApply(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    private void applySFtoacart(String cartId, String sfCode) {
        JwtApiRequest apiRequest = new SFApplyRequest("v4", appId, agent, cookies, new SFApplyRequestPayload(sfCode), userAgent, cartId);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        ecomRequest.send();
        token = apiRequest.getJwToken();
        code = ecomRequest.getCode();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }

    public EcomShoppingCart4 execute(String cartId, String sfCode) {
        applySFtoacart(cartId, sfCode);

        // When getResult gives null, execute returns null and skips decodeJWTToken.
        if (cart != null && cart.lineItems != null && cart.lineItems.size() != 0) {
            decodeJWTToken();
        }
        return cart;
    }
}
