/*
 * Removes one coupon code from a cart through a v4 request and stores the request's token,
 * response code and returned cart in the inherited fields. execute then calls decodeJWTToken only
 * when the returned cart is non-null with a non-empty line item list, and returns that cart.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.request.DeleteCouponRequest;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class DeleteCouponCode extends AbstractCartFlows {

    public DeleteCouponCode(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    private void deleteCouponFromCart(String cartId, String couponCode) {
        JwtApiRequest apiRequest = new DeleteCouponRequest("v4", appId, agent, cookies, userAgent, cartId, couponCode);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        ecomRequest.send();
        // The token is read from the request only after send, so it reflects the request's state
        // once the call has finished.
        token = apiRequest.getJwToken();
        code = ecomRequest.getCode();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }

    public EcomShoppingCart4 execute(String cartId, String couponCode) {
        deleteCouponFromCart(cartId, couponCode);

        if (cart != null && cart.lineItems != null && cart.lineItems.size() != 0) {
            decodeJWTToken();
        }
        return cart;
    }
}
