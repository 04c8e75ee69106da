/*
 * Holds a subscription id and its cancel payload, set by the constructor and read through getters.
 * The fields are not final, but nothing here reassigns them.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionCancelPayload;

public class EciSubscriptionCancelInput extends EcbInput{
	private String mSubscriptionId;
	private EcomSubscriptionCancelPayload mInput;

    public EciSubscriptionCancelInput(String subscriptionId, EcomSubscriptionCancelPayload input) {
        mSubscriptionId=subscriptionId;
        mInput= input;
    }

    public EcomSubscriptionCancelPayload getInput() {
        return mInput;
    }

    public String getSubscriptionId() {
        return mSubscriptionId;
    }
}
