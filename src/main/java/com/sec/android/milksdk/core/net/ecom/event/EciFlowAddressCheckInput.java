/*
 * Wraps a single base address, fixed at construction, as the input for an address check.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;

public class EciFlowAddressCheckInput extends EcbInput {

    private final EcomBaseAddress mAddress;

    public EciFlowAddressCheckInput(EcomBaseAddress address) {
        mAddress = address;
    }

    public EcomBaseAddress getAddress() {
        return mAddress;
    }

    /**
     * Relies on the address type's own toString for the address part of the output.
     */
    @Override
    public String toString() {
        return "EciFlowAddressCheckInput{" +
                "mAddress='" + mAddress + '}';
    }

}
