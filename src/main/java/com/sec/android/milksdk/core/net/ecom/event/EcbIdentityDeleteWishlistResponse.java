/*
 * Response event for deleting wishlist entries. The EcomApiStatus goes to EcbResponse as the
 * payload, while the list of deleted entries is kept in a public field beside it.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbIdentityDeleteWishlistResponse extends EcbResponse<EcomApiStatus>
{
    /**
     * Stores the constructor's list reference as given, so it is null if the caller passed null.
     */
    public List<EcomWishlistDelete> wishlists;
    public EcbIdentityDeleteWishlistResponse(long id, RetroResponseCode rc, EcomApiStatus response,
                                             List<EcomWishlistDelete> wishlists)
    {
        super(id, rc, response);
        this.wishlists = wishlists;
    }

}
