/*
 * Input event for adding a list of composite line items to a cart, with a start time in
 * milliseconds. Cart id and body are final; the start time is set once in the constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;

import java.util.List;

public class EciCartAddCompositeLineItemsInput extends EcbInput {

    private final String mCartId;
    private final List<EcomCartLineItemPayload> mBody;
    /**
     * The 0 initialiser is always replaced by the constructor argument.
     */
    private long mStartTimeMs = 0;

    public EciCartAddCompositeLineItemsInput(String cartId, List<EcomCartLineItemPayload> body, long pStartTimeMs) {

        mCartId = cartId;
        mBody = body;
        mStartTimeMs = pStartTimeMs;
    }

    public List<EcomCartLineItemPayload> getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    public long getmStartTimeMs() {
        return mStartTimeMs;
    }

    /**
     * Log text shows cart id and body but not the start time.
     */
    @Override
    public String toString() {
        return "EciCartAddCompositeLineItemsInput{" +
                "mCartId='" + mCartId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
