/*
 * Input event for adding line items to a cart, optionally under a parent line item, with a start
 * time in milliseconds. The three-argument constructor leaves the start time at 0 and the
 * four-argument one takes it from the caller; the other fields are final and set once.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;

import java.util.List;

public class EciCartAddInput extends EcbInput {

    private final String mCartId;
    private final String mParentLineItemId;
    private final List<EcomCartLineItemPayload> mBody;
    private long mStartTimeMs = 0;

    public EciCartAddInput(String cartId, String parentLineItemId, List<EcomCartLineItemPayload> body) {
        mCartId = cartId;
        mBody = body;
        // Repeats the field default, so getmStartTimeMs returns 0 when no start time was given.
        mStartTimeMs = 0;
        mParentLineItemId = parentLineItemId;
    }

    public EciCartAddInput(String cartId, String parentLineItemId, List<EcomCartLineItemPayload> body, long pStartTimeMs) {

        mCartId = cartId;
        mBody = body;
        mStartTimeMs = pStartTimeMs;
        mParentLineItemId = parentLineItemId;
    }

    public List<EcomCartLineItemPayload> getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    public String getParentLineItemId() {
        return mParentLineItemId;
    }

    public long getmStartTimeMs() {
        return mStartTimeMs;
    }

    /**
     * Log text puts the parent id after the cart id and leaves out the start time.
     */
    @Override
    public String toString() {
        return "EciCartAddInput{" +
                "mCartId='" + mCartId + '\'' +
                "mParentLineItemId='" + mParentLineItemId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
