/*
 * Holds the id of one shipping address to delete, set once at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciIdentityDeleteShippingAddressInput extends EcbInput {

    private final String mAddrId;

    public EciIdentityDeleteShippingAddressInput(String addrId) {
        mAddrId = addrId;
    }

    public String getAddrId() {
        return mAddrId;
    }

    /**
     * For id "A1" this gives EciIdentityDeleteShippingAddressInput{mAddrId='A1}.
     */
    @Override
    public String toString() {
        return "EciIdentityDeleteShippingAddressInput{" +
                "mAddrId='" + mAddrId + '}';
    }

}
