/*
 * Holds the id of the single shipping address to fetch, fixed at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciIdentityGetShippingAddressInput extends EcbInput {

    private final String mAddrId;

    public EciIdentityGetShippingAddressInput(String addrId) {
        mAddrId = addrId;
    }

    public String getAddrId() {
        return mAddrId;
    }

    /**
     * For id "A1" the output is EciIdentityGetShippingAddressInput{mAddrId='A1}.
     */
    @Override
    public String toString() {
        return "EciIdentityGetShippingAddressInput{" +
                "mAddrId='" + mAddrId + '}';
    }

}
