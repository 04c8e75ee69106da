/*
 * Holds a guest order search payload as an immutable event input. toString calls toString on the
 * payload directly, so building it with null makes toString throw a NullPointerException.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;

public class EciOrderGuestSearchInput extends EcbInput {
    private final EcomGuestSearchPayload mInput;

    public EciOrderGuestSearchInput(EcomGuestSearchPayload input) {
        mInput = input;
    }

    public EcomGuestSearchPayload getInput() {
        return mInput;
    }

    @Override
    public String toString() {
        return "EciOrderCancelInput{" +
                "mInput='" + mInput.toString() +
                "}";
    }
}
