/*
 * Wraps a list of wishlist entries to add. The list reference is stored as given, so changes made
 * to it by the caller remain visible.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;

import java.util.List;

public class EciIdentityAddWishlistInput extends EcbInput {

    private final List<EcomWishlistUpstream> mBody;

    public EciIdentityAddWishlistInput(List<EcomWishlistUpstream> body) {
        mBody = body;
    }

    public List<EcomWishlistUpstream> getBody() {
        return mBody;
    }

    /**
     * Appends the result of EcbInput's toString after the closing brace.
     */
    @Override
    public String toString() {
        return "EciIdentityAddWishlistInput{" +
                "mBody=" + mBody + "} " + super.toString();
    }

}
