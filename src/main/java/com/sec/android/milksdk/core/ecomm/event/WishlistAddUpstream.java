/*
 * Carries the upstream wishlist items with their list id; the constructor sets only the
 * transaction id, so the getters return null until listId and items are assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class WishlistAddUpstream extends BaseEvent {
    public String listId;
    public List<EcomWishlistUpstream> items;
    public WishlistAddUpstream(Long transactionId) {
        super(transactionId);
    }

    public List<EcomWishlistUpstream> getItems() {
        return items;
    }

    public String getListId() {
        return listId;
    }
}
