/*
 * Response event for adding wishlist entries, whose payload is the resulting list of EcomWishlist.
 * The id, response code and that list are forwarded to EcbResponse, and the class keeps no fields
 * of its own.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbIdentityAddWishlistResponse extends EcbResponse<List<EcomWishlist>>
{
    public EcbIdentityAddWishlistResponse(long id, RetroResponseCode rc, List<EcomWishlist> response,
                                          List<EcomWishlistUpstream> upstream)
    {
        super(id, rc, response);
    }
}
