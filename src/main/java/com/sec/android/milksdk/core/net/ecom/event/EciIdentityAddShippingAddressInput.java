/*
 * Carries an address payload plus two flags, one for making the address the default and one for
 * marking it last used. The flags start false and can be changed after construction, while the
 * payload is final.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressRequestPayload;

public class EciIdentityAddShippingAddressInput extends EcbInput {

    private final EcomIdentityAddressRequestPayload mBody;
    /**
     * Read through isDefault and set through setDefault; the getter and setter names differ from
     * the field name.
     */
    private boolean mSetDefault;
    /**
     * Exposed as isLastUsed and setLastUsed.
     */
    private boolean mMarkLastUsed;

    /**
     * Both flags begin false, so they must be set explicitly before the input is used.
     */
    public EciIdentityAddShippingAddressInput(EcomIdentityAddressRequestPayload body) {
        mBody = body;
        mSetDefault = false;
        mMarkLastUsed = false;
    }

    public EcomIdentityAddressRequestPayload getBody() {
        return mBody;
    }

    public boolean isDefault() {
        return mSetDefault;
    }

    public boolean isLastUsed() {
        return mMarkLastUsed;
    }

    public void setDefault(boolean isDefault) {
        mSetDefault = isDefault;
    }

    public void setLastUsed(boolean isLastUsed) {
        mMarkLastUsed = isLastUsed;
    }

    /**
     * Only the payload appears; neither flag is printed.
     */
    @Override
    public String toString() {
        return "EciIdentityAddShippingAddressInput{ mBody=" + mBody + '}';
    }

}
