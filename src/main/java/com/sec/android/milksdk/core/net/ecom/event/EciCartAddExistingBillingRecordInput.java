/*
 * Input event pairing a cart id with an existing billing record payload for that cart.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;

public class EciCartAddExistingBillingRecordInput extends EcbInput {

    private final String mCartId;
    /**
     * Unlike the cart id this field is not final, though nothing in this class reassigns it after
     * the constructor.
     */
    private EcomCartExistingBillingRecordPayload mBody;

    public EciCartAddExistingBillingRecordInput(String cartId, EcomCartExistingBillingRecordPayload body) {

        mCartId = cartId;
        mBody = body;
    }

    public EcomCartExistingBillingRecordPayload getBody() {
        return mBody;
    }

    public String getCartId() {
        return mCartId;
    }

    /**
     * Log text embeds the body's own toString output.
     */
    @Override
    public String toString() {
        return "EciCartAddExistingBillingRecordInput{" +
                "mCartId='" + mCartId + '\'' +
                ", mBody=" + mBody +
                '}';
    }
}
