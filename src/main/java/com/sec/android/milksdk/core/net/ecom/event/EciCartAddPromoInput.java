/*
 * Input event carrying a promo code payload for a cart; cart id and payload are final and set only
 * in the constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayload;

public class EciCartAddPromoInput extends EcbInput {

    private final String mCartId;
    private final EcomPromoCodePayload mBody;

    public EciCartAddPromoInput(String cartId, EcomPromoCodePayload body) {

        mCartId = cartId;
        mBody = body;
    }

    public EcomPromoCodePayload getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    /**
     * Log text is the cart id followed by the payload's own toString output.
     */
    @Override
    public String toString() {
        return "EciCartAddPromoInput{" +
                "mCartId='" + mCartId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
