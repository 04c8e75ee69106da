/*
 * Reads order line items. It expands a line item's per-state unit counts into one ordered list of
 * unit states and looks up a unit by index. On top of that it tells whether every unit of an item
 * is cancelled. It also reads the order-cache switch from ConfigStore and tests whether a cart
 * line item's product family is TV.
 */
package com.sec.android.milksdk.core.util;

import com.sec.android.milksdk.core.db.model.greenDaoModel.PaybackDiscount;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartSubmissionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import android.content.Context;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DetailedStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderLineItemCancellationStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderLineItemFulfillmentStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Order line-item helpers: the status of each unit of a line item, and the product family. */
public final class ProductFamilyUtils {

    private ProductFamilyUtils() {
    }

    /**
     * The detailed status counts, per line-item id, how many units are in each state. Units take the states in
     * order, cancellations first; a unit that no state counts is "Pending".
     */
    public static String getLineItemStatus(String lineItemId, Integer quantity, DetailedStatus status, int unitIndex) {
        // Each unit count adds that many copies of its state, so cancelled 1 and delivered 1 give
        // ["Cancelled", "Delivered"]. Counts must not be negative, or nCopies throws.
        List<String> units = new ArrayList<>();
        if (status != null) {
            for (OrderLineItemCancellationStatus c : status.getOrderCancellationStatus()) {
                // Every entry with a matching key adds to the list, so repeated entries for one
                // line item add up.
                if (lineItemId.equals(c.getKey())) {
                    units.addAll(Collections.nCopies(c.getCancelled(), "Cancelled"));
                    units.addAll(Collections.nCopies(c.getCancelInitiated(), "Cancel Pending"));
                }
            }
            for (OrderLineItemFulfillmentStatus f : status.getOrderFufilllmentStatus()) {
                if (lineItemId.equals(f.getKey())) {
                    units.addAll(Collections.nCopies(f.getDelivered(), "Delivered"));
                    units.addAll(Collections.nCopies(f.getInstalled(), "Installed"));
                    units.addAll(Collections.nCopies(f.getPartiallyDelivered(), "PartiallyDelivered"));
                    units.addAll(Collections.nCopies(f.getOutForDelivery(), "OutForDelivery"));
                    units.addAll(Collections.nCopies(f.getAtHub(), "AtHub"));
                    units.addAll(Collections.nCopies(f.getInTransit(), "InTransit"));
                    units.addAll(Collections.nCopies(f.getShipped(), "Shipped"));
                    units.addAll(Collections.nCopies(f.getLabelGenerated(), "LabelGenerated"));
                    units.addAll(Collections.nCopies(f.getReplacementInitiated(), "ReplacementInitiated"));
                    units.addAll(Collections.nCopies(f.getRefused(), "Refused"));
                    units.addAll(Collections.nCopies(f.getBackOrdered(), "Backordered"));
                    units.addAll(Collections.nCopies(f.getPreorder(), "Preorder"));
                }
            }
        }
        // The list is cut at quantity. With quantity 3 and the list above, units 0, 1 and 2 are
        // Cancelled, Delivered and Pending; with quantity 1, anything past the first unit is
        // ignored. Quantity must not be null, since it is unboxed here.
        return unitIndex < Math.min(units.size(), quantity) ? units.get(unitIndex) : "Pending";
    }

    /** Every unit of the order's line item is cancelled. */
    public static boolean isLineItemCancelled(PurchaseOrder order, String lineItemId) {
        if (order == null || order.getShoppingCartSubmissionPayload() == null || lineItemId == null) {
            return false;
        }
        ShoppingCartSubmissionPayload payload = order.getShoppingCartSubmissionPayload();
        // Only the first line item with the id is examined.
        for (OrderCompositeCartLineItem item : payload.getLineItems()) {
            if (lineItemId.equals(item.getLineItemId())) {
                // A missing quantity counts as one unit.
                int quantity = item.getQuantity() == null ? 1 : item.getQuantity();
                for (int unit = 0; unit < quantity; unit++) {
                    // The unit list is rebuilt for each unit. A single unit in any other state,
                    // such as "Cancel Pending", answers false at once.
                    if (!"Cancelled".equals(getLineItemStatus(lineItemId, quantity, payload.getDetailedStatus(), unit))) {
                        return false;
                    }
                }
                // A quantity of zero runs no loop and answers false, so an empty line item is
                // never reported as cancelled.
                return quantity > 0;
            }
        }
        return false;
    }

    /**
     * The payback discount of the order's line item. The order table keeps the payback total but no link from a
     * payback discount to its line items, so none is found.
     */
    public static PaybackDiscount getPaybackDiscount(PurchaseOrder order, String orderId, String lineItemId) {
        return null;
    }

    /** Orders are not kept in the local database while the "skip_order_cache" setting is on. */
    public static boolean shouldSkipOrderCache(Context context) {
        return ConfigStore.getInstance().getBoolean("skip_order_cache", false);
    }

    public static boolean isTvFamily(OrderCartLineItem item) {
        // The constant's equalsIgnoreCase receives the family, so a null family gives false. Each
        // link of item, base and attributes is checked for null first.
        return item != null && item.getBase() != null && item.getBase().getAttributes() != null
                && EcomCartLineItemAttributes.PRODUCT_FAMILY_TV.equalsIgnoreCase(item.getBase().getAttributes().getProductFamily());
    }
}
