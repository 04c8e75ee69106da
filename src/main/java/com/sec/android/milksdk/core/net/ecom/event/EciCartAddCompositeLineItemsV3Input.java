/*
 * Input event holding a cart id, a list of composite line-item payloads and a start time in
 * milliseconds, all set in the one constructor and read back through getters.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;

import java.util.List;

public class EciCartAddCompositeLineItemsV3Input extends EcbInput {

    private final String mCartId;
    private final List<EcomCartLineItemPayload> mBody;
    /**
     * Always overwritten by the constructor, so the 0 here is never observed.
     */
    private long mStartTimeMs = 0;

    public EciCartAddCompositeLineItemsV3Input(String cartId, List<EcomCartLineItemPayload> body, long pStartTimeMs) {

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
     * Log text leaves out the start time.
     */
    @Override
    public String toString() {
        return "EciCartAddCompositeLineItemsV3Input{" +
                "mCartId='" + mCartId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
