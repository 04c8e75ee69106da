/*
 * Response event for reading wishlists, with a list of EcomWishlist as the payload, forwarded
 * together with the id and code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbIdentityGetWishlistResponse extends EcbResponse<List<EcomWishlist>>
{
    public EcbIdentityGetWishlistResponse(long id, RetroResponseCode rc, List<EcomWishlist> Response)
    {
        super(id, rc, Response);
    }
}
