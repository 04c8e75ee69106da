/*
 * Input event for adding V4 line-item payloads to a cart, optionally under a parent line item.
 * Without a start-time argument the constructor keeps it at 0; otherwise the caller's value is
 * stored, and the body is read back through getBodyV4.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;

import java.util.List;

public class EciCartAddInputV4 extends EcbInput {

    private final String mCartId;
    private final String mParentLineItemId;
    private final List<EcomCartLineItemPayloadV4> mBodyV4;
    /**
     * Only this field is non-final; each constructor sets it exactly once.
     */
    private long mStartTimeMs = 0;

    public EciCartAddInputV4(String cartId, String parentLineItemId, List<EcomCartLineItemPayloadV4> body) {
        mCartId = cartId;
        mBodyV4 = body;
        mStartTimeMs = 0;
        mParentLineItemId = parentLineItemId;
    }

    public EciCartAddInputV4(String cartId, String parentLineItemId, List<EcomCartLineItemPayloadV4> body, long pStartTimeMs) {

        mCartId = cartId;
        mBodyV4 = body;
        mStartTimeMs = pStartTimeMs;
        mParentLineItemId = parentLineItemId;
    }

    public List<EcomCartLineItemPayloadV4> getBodyV4() {
        return mBodyV4;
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
     * Log text lists cart id, parent id and the V4 body, without the start time.
     */
    @Override
    public String toString() {
        return "EciCartAddInput{" +
                "mCartId='" + mCartId + '\'' +
                "mParentLineItemId='" + mParentLineItemId + '\'' +
                ", mBody=" + mBodyV4 +
                '}';
    }
}
