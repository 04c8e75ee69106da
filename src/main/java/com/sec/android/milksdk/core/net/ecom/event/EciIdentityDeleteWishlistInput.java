/*
 * Carries the list of wishlist delete entries. The list reference is kept exactly as passed in.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete;

import java.util.List;

public class EciIdentityDeleteWishlistInput extends EcbInput {

    /**
     * Has no toString override, so logging falls back to the inherited one.
     */
    private final List<EcomWishlistDelete> wishlists;

    public EciIdentityDeleteWishlistInput(List<EcomWishlistDelete> wishlists) {
        this.wishlists = wishlists;
    }

    public List<EcomWishlistDelete> getWishlists() {
        return wishlists;
    }
}
