/*
 * Carries one wishlist's products with its list id; the constructor sets only the transaction id,
 * so listId and items stay null until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import java.util.List;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class WishlistAddProducts extends BaseEvent {
    public String listId;
    public List<Product> items;
    public WishlistAddProducts(Long transactionId) {
        super(transactionId);
    }

    public List<Product> getItems() {
        return items;
    }

    public String getListId() {
        return listId;
    }
}
