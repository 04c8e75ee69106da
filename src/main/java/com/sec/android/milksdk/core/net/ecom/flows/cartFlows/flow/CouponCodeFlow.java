/*
 * Applies a coupon payload to a given cart through the inherited addCoupons. It then calls
 * decodeJWTToken when the resulting cart has line items, and getCode exposes the inherited code
 * field.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract.AbstractCartFlows;

public class CouponCodeFlow extends AbstractCartFlows {

    public CouponCodeFlow(String appId, String agent, String cookies, String isoCountryCode) {
        super(appId, agent, cookies, isoCountryCode);
    }

    public EcomShoppingCart4 execute(EcomPromoCodePayloadV4 payload, String cartId) {
        addCoupons(payload, cartId);

        // A null cart, a null line item list or an empty list all skip decodeJWTToken.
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
