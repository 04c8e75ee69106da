/*
 * Carries the payload of a cart-creation request in either the plain or the V4 payload form, plus
 * a start time in milliseconds. Each constructor stores its body in the matching field and forces
 * the other to null, so whoever reads the input can tell the forms apart by which getter returns
 * non-null.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;

public class EciCartCreateInput extends EcbInput {

    private final EcomShoppingCartServicePayload mBody;
    private final EcomShoppingCartServicePayloadV4 mBodyV4;

    /**
     * Stays 0 when a constructor without a start time is used; the two-argument constructors store
     * the caller's value unchanged.
     */
    private long mStartTimeMs                                                = 0;

    public EciCartCreateInput(EcomShoppingCartServicePayload body) {
        mBody = body;
        mBodyV4 = null;
        mStartTimeMs = 0;
    }

    public EciCartCreateInput(EcomShoppingCartServicePayload body, long startTimeTracking) {
        mBody = body;
        mBodyV4 = null;
        mStartTimeMs = startTimeTracking;
    }

    public EciCartCreateInput(EcomShoppingCartServicePayloadV4 body) {
        mBody = null;
        mBodyV4 = body;
        mStartTimeMs = 0;
    }

    public EciCartCreateInput(EcomShoppingCartServicePayloadV4 body, long startTimeTracking) {
        mBody = null;
        mBodyV4 = body;
        mStartTimeMs = startTimeTracking;
    }

    public EcomShoppingCartServicePayload getBody() {
        return mBody;
    }

    public EcomShoppingCartServicePayloadV4 getBodyV4() { return mBodyV4; }

    public long getmStartTimeMs() {
        return mStartTimeMs;
    }

    @Override
    public String toString() {
        return "EciCartCreateInput{" +
                "mBody=" + mBody +
                '}';
    }
}
