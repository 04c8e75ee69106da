package com.samsung.ecomm.fragment;

import com.samsung.ecomm.widget.WishListItemViewHolder;

/**
 * Toggles a product row's product in the cart as its cart toggle does: the toggle flips and the
 * toggle's listener adds the product (or the family product named) or takes it out.
 */
class CartHelper {

    void toggleCart(WishListItemViewHolder holder) {
        if (holder.cartToggle != null && holder.cartToggle.getVisibility() == android.view.View.VISIBLE) {
            holder.cartToggle.performClick();
        }
    }

    /** As toggleCart, for the family product with this id instead of the row's own product. */
    void toggleCart(WishListItemViewHolder holder, String familyProductId) {
        if (holder.cartToggle == null || holder.cartToggle.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        holder.cartToggle.toggle();
        if (holder.cartToggle.isChecked()) {
            com.samsung.ecomm.ECommApp.getAppComponent().getCartProvider().addSku(familyProductId);
        } else {
            com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem item =
                    com.sec.android.milksdk.core.db.helpers.CartDbHelper2.getInstance().getCompositeCartLineItem(familyProductId);
            if (item != null) {
                com.samsung.ecomm.ECommApp.getAppComponent().getCartProvider().removeLineItems(
                        java.util.Collections.singletonList(item.getCompositeCartLineItemCompositeCartLineItemId()));
            }
        }
    }
}
