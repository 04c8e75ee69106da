/*
 * Pref-backed getters share their keys with CheckoutUtils, which clears the payment keys. Cart
 * helpers read stored carts and server carts; every offer helper first collects the non-null
 * applied offers through one private helper. Static maps carry product-page choices until an add
 * to cart. The payload builders make one-unit lines and child lines, and putLineItems hands them
 * to a Bundle as Gson JSON.
 */
package com.sec.android.milksdk.core.util;

import android.text.TextUtils;

import com.samsung.ecom.net.ecom.api.model.EcomCartOffersApplied;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;

import java.util.ArrayList;
import java.util.List;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PriceSummary;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.util.Prefs;

/**
 * Checkout and cart facts the commerce layer reads when it builds carts and reports purchases:
 * the trade-in SKUs and the payment choice kept in the preferences, and short summaries of a
 * stored cart.
 */
public final class CoreUtils {

    public static final String KEY_TRADE_IN_SKU = "com.samsung.ecomm.content.Pref.KEY_TRADE_IN_SKU";
    public static final String KEY_CACHED_TRADE_IN_SKU = "com.samsung.ecomm.content.Pref.KEY_CACHED_TRADE_IN_SKU";
    public static final String KEY_PAYMENT_TYPE = "com.samsung.ecomm.content.Pref.KEY_PAYMENT_TYPE";
    public static final String KEY_PAYMENT_PROVIDER = "com.samsung.ecomm.content.Pref.KEY_PAYMENT_PROVIDER";

    private CoreUtils() {
    }

    /** The SKU of the device traded in with the current cart, or null. */
    public static String getTradeInSku() {
        return Prefs.getString(KEY_TRADE_IN_SKU, null);
    }

    /** The trade-in SKU saved with the cached trade-in quote, or null. */
    public static String getCachedTradeInSku() {
        return Prefs.getString(KEY_CACHED_TRADE_IN_SKU, null);
    }

    public static String getPaymentType() {
        return Prefs.getString(KEY_PAYMENT_TYPE, null);
    }

    public static String getPaymentProvider() {
        return Prefs.getString(KEY_PAYMENT_PROVIDER, null);
    }

    /** Whether a cart create asks the server for a fresh cart instead of the user's open one. */
    public static boolean shouldForceNewCart() {
        // This is false when the key is missing or cannot be read as a boolean.
        return ConfigStore.getInstance().getBoolean("force_new_cart", false);
    }

    /** "sku:quantity" for each line item of the cart, comma separated. */
    public static String getCartItemSummary(ShoppingCart2 cart) {
        StringBuilder summary = new StringBuilder();
        // The cart must not be null, but a missing item list gives "". For example, items A1 with
        // quantity 2 and B2 with quantity 1 give "A1:2,B2:1".
        if (cart.getCompositeCartLineItemList() != null) {
            for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                // The comma goes before every entry except the first, so there is never a trailing
                // comma.
                if (summary.length() > 0) {
                    summary.append(',');
                }
                summary.append(item.getSku()).append(':').append(item.getQuantity());
            }
        }
        return summary.toString();
    }

    /** The cart total as stored with its price summary, or null without one. */
    public static String getCartPriceSummary(ShoppingCart2 cart) {
        PriceSummary summary = cart.getPriceSummary();
        // The cart must not be null. The total's own toString decides the text that is returned.
        return summary == null || summary.getTotal() == null ? null : summary.getTotal().toString();
    }

    /** The values joined with commas; "" for none. */
    public static String join(List<String> values) {
        // A null list and an empty list both give "".
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * This never returns null. Null offers are dropped, and the list keeps the iteration order of
     * the cart's offer map.
     */
    private static List<EcomCartOffersApplied> offers(EcomShoppingCart4 cart) {
        List<EcomCartOffersApplied> offers = new ArrayList<>();
        if (cart != null && cart.offersApplied != null) {
            for (EcomCartOffersApplied offer : cart.offersApplied.values()) {
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }

    /** The ids of the offers applied to the cart (analytics offer summary). */
    public static List<String> getSummaryCodes(EcomShoppingCart4 cart) {
        List<String> codes = new ArrayList<>();
        // The codes, types and names lists are all built from the same filtered offers, so index i
        // in each refers to the same offer.
        for (EcomCartOffersApplied offer : offers(cart)) {
            codes.add(offer.offerId);
        }
        return codes;
    }

    /** The types of the offers applied to the cart. */
    public static List<String> getSummaryTypes(EcomShoppingCart4 cart) {
        List<String> types = new ArrayList<>();
        for (EcomCartOffersApplied offer : offers(cart)) {
            types.add(offer.type);
        }
        return types;
    }

    /** The names of the offers applied to the cart. */
    public static List<String> getSummaryNames(EcomShoppingCart4 cart) {
        List<String> names = new ArrayList<>();
        for (EcomCartOffersApplied offer : offers(cart)) {
            names.add(offer.name);
        }
        return names;
    }

    /** The promotional messages of the offers applied to the cart. */
    public static List<String> getOfferInfo(EcomShoppingCart4 cart) {
        List<String> info = new ArrayList<>();
        for (EcomCartOffersApplied offer : offers(cart)) {
            // Offers without a message are skipped, so this list can be shorter than the other
            // summary lists and does not line up with them by index.
            if (offer.promotionalMessage != null) {
                info.add(offer.promotionalMessage);
            }
        }
        return info;
    }

    /** The first offer applied to the cart, or null. */
    public static EcomCartOffersApplied getOffersApplied(EcomShoppingCart4 cart) {
        List<EcomCartOffersApplied> offers = offers(cart);
        // "First" means first in the offer map's iteration order.
        return offers.isEmpty() ? null : offers.get(0);
    }

    /** Id, name, type and coupon codes of an applied offer. */
    public static List<String> getAppliedOfferInfo(EcomCartOffersApplied offer) {
        // The first three positions are always id, name and type, even when one of them is null;
        // coupon codes follow. For example, an offer with codes C1 and C2 gives [id, name, type,
        // C1, C2]. A null offer gives an empty list.
        List<String> info = new ArrayList<>();
        if (offer != null) {
            info.add(offer.offerId);
            info.add(offer.name);
            info.add(offer.type);
            if (offer.couponCodes != null) {
                info.addAll(offer.couponCodes);
            }
        }
        return info;
    }

    /** The cart total the offers were worked out on; 0 without one. */
    public static float getTargetAmount(EcomShoppingCart4 cart) {
        // Any missing level of the cart, its cost or its total gives 0 instead of throwing.
        return cart != null && cart.cost != null && cart.cost.total != null ? cart.cost.total.floatValue() : 0f;
    }

    /** The subtotal before the cart's discount; 0 without one. */
    public static float getOldSubtotal(EcomShoppingCart4 cart) {
        if (cart == null || cart.cost == null || cart.cost.subtotal == null) {
            return 0f;
        }
        // The discount is added back to get the pre-discount figure. For example, a subtotal of 90
        // with a discount of 10 gives 100. A missing discount counts as 0, so the subtotal is
        // returned as is.
        float discount = cart.cost.discount != null && cart.cost.discount.amount != null ? cart.cost.discount.amount.floatValue() : 0f;
        return cart.cost.subtotal.floatValue() + discount;
    }

    /**
     * Whether a cart line is a service attached to a product (installation, delivery, trade-in,
     * insurance, buy-back) rather than an item the user counts in the cart.
     */
    public static boolean isExcludedLineItem(com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes attributes) {
        // productType is checked for null before the switch, because a switch on a null value
        // would throw.
        if (attributes == null || attributes.productType == null) {
            return false;
        }
        // Every type not listed below, including unknown future ones, counts as an item the user
        // sees.
        switch (attributes.productType) {
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_INSTALLATION:
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_DELIVERY:
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_TRADE_IN:
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_INSURANCE:
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_BUY_BACK:
            case com.samsung.ecom.net.ecom.api.model.EcomCartLineItemAttributes.PRODUCT_TYPE_BUY_BACK_GFE:
                return true;
            default:
                return false;
        }
    }

    /** The pincode the user last gave for delivery checks (the same one the store's web pages read). */
    public static final String KEY_PINCODE = "com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE";

    /** Options picked on the product page that wait for the add to cart: sku to the option picked. */
    private static final java.util.HashMap<String, String> PENDING_CART_ITEMS = new java.util.HashMap<>();

    /** Products added with a bundle (finance) choice: sku to the bundle picked. */
    private static final java.util.HashMap<String, String> BUNDLE_MAP = new java.util.HashMap<>();

    public static java.util.HashMap<String, String> getPendingCartItems() {
        return PENDING_CART_ITEMS;
    }

    public static java.util.HashMap<String, String> getBundleMap() {
        return BUNDLE_MAP;
    }

    public static String getPincode() {
        return Prefs.getString(KEY_PINCODE, null);
    }

    /** A cart line of one unit of the sku. */
    public static com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload createLineItem(String sku) {
        // The payload always starts at a quantity of 1; callers raise the quantity afterwards when
        // they need more.
        com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload item = new com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload();
        item.skuId = sku;
        item.quantity = 1;
        return item;
    }

    public static com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4 createLineItemV4(String sku) {
        com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4 item = new com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4();
        item.skuId = sku;
        item.quantity = 1;
        return item;
    }

    /** Puts the cart line items into the bundle under the key (as JSON), for the cart screen to add. */
    public static void putLineItems(String key, List<? extends com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload> items,
                                    android.os.Bundle bundle) {
        // The list is stored as a Gson JSON string, so the reader must parse it back with Gson
        // into the matching list type.
        bundle.putString(key, new com.google.gson.Gson().toJson(items));
    }

    /** Adds one unit of the sku as a child line that ships with the parent. */
    public static void addChildItem(com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload parent, String sku) {
        com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload child = new com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload();
        child.skuId = sku;
        child.quantity = 1;
        // The child is flagged to ship with its parent. addChildItemV4 sets no such flag.
        child.setMustShipWithParent(true);
        // The child list is created on first use, so the parent may start with no lineItems.
        if (parent.lineItems == null) {
            parent.lineItems = new ArrayList<>();
        }
        parent.lineItems.add(child);
    }

    public static void addChildItemV4(com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4 parent, String sku) {
        com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4 child = new com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4();
        child.skuId = sku;
        child.quantity = 1;
        // As with addChildItem, the list is created on first use, and repeated calls append
        // further one-unit children.
        if (parent.lineItems == null) {
            parent.lineItems = new ArrayList<>();
        }
        parent.lineItems.add(child);
    }
}
