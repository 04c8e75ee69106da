/*
 * Input event for adding V4 composite line items to a cart, with a start time in milliseconds and
 * a coupon code. Of the two constructors, one leaves parentLineItemId null and the other also sets
 * it; getters only read stored values.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;

import java.util.List;

public class EciCartAddCompositeLineItemsV4Input extends EcbInput {

    private final String mCartId;
    private final List<EcomCartLineItemPayloadV4> mBody;
    private long mStartTimeMs = 0;
    private String couponCode;
    /**
     * Stays null when the four-argument constructor is used.
     */
    private String parentLineItemId;

    public EciCartAddCompositeLineItemsV4Input(String cartId, List<EcomCartLineItemPayloadV4> body, long pStartTimeMs, String mCouponCode) {

        mCartId = cartId;
        mBody = body;
        mStartTimeMs = pStartTimeMs;
        couponCode = mCouponCode;
    }

    public List<EcomCartLineItemPayloadV4> getBodyV4() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    public long getmStartTimeMs() {
        return mStartTimeMs;
    }

    /**
     * Log text covers only cart id and body, not the coupon code, parent line item id or start
     * time.
     */
    @Override
    public String toString() {
        return "EciCartAddCompositeLineItemsV3Input{" +
                "mCartId='" + mCartId + '\'' +
                ", mBody=" + mBody +
                '}';
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Same as the four-argument constructor except it also records the parent line item id, which
     * comes second here, before the body.
     */
    public EciCartAddCompositeLineItemsV4Input(String cartId, String parentLineItemId, List<EcomCartLineItemPayloadV4> body, long pStartTimeMs, String mCouponCode) {

        mCartId = cartId;
        mBody = body;
        mStartTimeMs = pStartTimeMs;
        couponCode = mCouponCode;
        this.parentLineItemId = parentLineItemId;
    }

    public String getParentLineItemId() {
        return parentLineItemId;
    }
}
