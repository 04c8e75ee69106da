/*
 * Combines an address id, the replacement address payload and a make-default flag. The id and
 * payload are final, while the flag starts false and can be set afterwards.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressRequestPayload;

public class EciIdentityUpdateShippingAddressInput extends EcbInput {

    private final String mAddrId;
    private final EcomIdentityAddressRequestPayload mBody;
    private boolean mSetDefault; //If true, this Address will be made the default Shipping Address.

    /**
     * The default flag is reset to false on every construction, so callers wanting a new default
     * must call setDefault(true).
     */
    public EciIdentityUpdateShippingAddressInput(String addrId, EcomIdentityAddressRequestPayload body) {
        mAddrId = addrId;
        mBody = body;
        mSetDefault = false;
    }

    public String getAddrId() {
        return mAddrId;
    }

    public EcomIdentityAddressRequestPayload getBody() {
        return mBody;
    }

    /**
     * Returns false unless setDefault(true) was called on this instance.
     */
    public boolean isDefault() {
        return mSetDefault;
    }

    public void setDefault(boolean isDefault) {
        mSetDefault = isDefault;
    }


    /**
     * Lists the id and payload but not the default flag.
     */
    @Override
    public String toString() {
        return "EciIdentityUpdateShippingAddressInput{" +
                "mAddrId='" + mAddrId + '\'' +
                ", mBody=" + mBody +
                '}';
    }

}
