/*
 * Adds composite line items to an existing cart through a v4 request, then may apply a coupon, and
 * finally calls decodeJWTToken. The add stores its response code and returned cart in the
 * inherited code and cart fields. execute reads those fields to decide the later steps, and each
 * step after the add runs only when the add produced a non-null cart.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.request.AddCartLineItemsRequest;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class AddCartFlow extends AbstractCartFlows {

    public AddCartFlow(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    private void addLineItemToCart(EciCartAddCompositeLineItemsV4Input input) {
        // If input.jwt is null, a null token is set on the request instead of the code failing on
        // the dereference.
        JwtApiRequest apiRequest = new AddCartLineItemsRequest("v4", appId, agent, cookies, input.getCartId(), input.getBodyV4(), userAgent, input.getParentLineItemId());
        AuthToken jwt = input.jwt;
        apiRequest.setJwToken(jwt == null ? null : jwt.token);
        EcomTokenRequest ecomRequest = new EcomTokenRequest(apiRequest);
        // Here code is taken from the value returned by send(), not read through getCode()
        // afterwards.
        code = ecomRequest.send();
        cart = (EcomShoppingCart4) ecomRequest.getResult();
    }

    private void addPromoCode(String couponCode) {
        EcomPromoCodePayloadV4 payload = new EcomPromoCodePayloadV4();
        payload.couponCode = couponCode;
        // Reads cart.cartId from the cart the add just returned, so this must run after
        // addLineItemToCart has set cart.
        addCoupons(payload, cart.cartId);
    }

    public EcomShoppingCart4 execute(EciCartAddCompositeLineItemsV4Input input) {
        addLineItemToCart(input);
        // The coupon step is skipped when the add returned no cart, because addPromoCode
        // dereferences cart.
        if(cart!=null&&input.getCouponCode() != null) {
            addPromoCode(input.getCouponCode());
        }
        if (cart != null && cart.lineItems != null && cart.lineItems.size() != 0) {
            decodeJWTToken();
        }
        return cart;
    }
}
