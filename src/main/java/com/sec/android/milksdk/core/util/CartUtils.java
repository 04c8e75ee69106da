/*
 * Keeps the stored "last added" line item in step with deletions, and names an order's SKU kind
 * for analytics.
 */
package com.sec.android.milksdk.core.util;

import com.sec.android.milksdk.util.Prefs;

/** Local bookkeeping around cart line items. */
public final class CartUtils {

    /** The preference under which Prefs.storeCartItemId keeps the line item last added. */
    private static final String KEY_CART_ITEM_ID = "cart_item_id";

    private CartUtils() {
    }

    /** A deleted line item is no longer the one last added to the cart. */
    public static void onLineItemDeleted(String lineItemId) {
        // A null id, or an id other than the stored one, leaves the preference untouched. Only a
        // deletion of exactly the stored line removes it.
        if (lineItemId != null && lineItemId.equals(Prefs.getString(KEY_CART_ITEM_ID, null))) {
            Prefs.remove(KEY_CART_ITEM_ID);
        }
    }

    /** How analytics names the kind of an order's SKUs: with a subscription or plain products; none without SKUs. */
    public static String getSkuType(java.util.List<String> skus, boolean hasSubscription) {
        // When there are no SKUs the answer is null whatever hasSubscription says. Otherwise it is
        // "subscription" when hasSubscription is true and "product" when it is false.
        if (skus == null || skus.isEmpty()) {
            return null;
        }
        return hasSubscription ? "subscription" : "product";
    }
}
