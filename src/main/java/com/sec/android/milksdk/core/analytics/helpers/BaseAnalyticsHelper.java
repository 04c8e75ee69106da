/*
 * Turns app actions into calls on an injected analytics delegate. Most methods pass their
 * arguments straight through; others first derive cart totals, item counts, SKU lists, price
 * differences and taxonomy paths from the local cart and product database. One shared instance
 * also holds session state that later events read: navigation stacks each guarded by its own lock,
 * the current cart id, carrier and checkout flags, the last discount state, pending attribution
 * values, cached cart events keyed by a Long, and page and screen fields. The add-to-cart,
 * remove-from-cart, buy-now, accessory and network-response methods each start a new thread that
 * does the lookups and then calls the delegate, so their events arrive after the caller returns.
 * Map-based events all go through logEventWithParams, which drops calls with an empty event name.
 */
package com.sec.android.milksdk.core.analytics.helpers;

import android.content.Intent;
import android.os.Bundle;

import android.text.TextUtils;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsDelegate;
import com.sec.android.milksdk.core.analytics.tracking.JsonEvent;
import com.sec.android.milksdk.core.analytics.tracking.JsonEventParam;

import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.ecom.api.model.EcomCartOffersApplied;
import com.samsung.ecom.net.ecom.api.model.EcomCouponItemInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderLineItemCancellationStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderLineItemFulfillmentStatus;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PriceSummary;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCodes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Taxonomy;
import com.sec.android.milksdk.core.net.krypton.model.FeedCard;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.samsung.ecom.net.util.ServerClock;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class BaseAnalyticsHelper {
    /**
     * Created eagerly when the class initializes. The constructor's delegate injection therefore
     * runs on first use of any static member of this class, including the static screen setters.
     */
    private static BaseAnalyticsHelper instance = new BaseAnalyticsHelper();
    /**
     * Starts empty rather than null; setCurrentScreen moves the old value into previousScreen
     * before replacing it.
     */
    public static String currentScreen = "";
    public static String currentSection;
    public static String currentTab;
    /**
     * Read by trackAddToCart and trackWhereToBuy, and set to null by clearProductData.
     */
    public static String productName;
    /** The app's first install date (dd/MM/yyyy, UTC), set by the application at start. */
    public static String firstInstallDate;
    public static String previousScreen= "";
    /**
     * Each stack has its own lock, so pushing an origin never waits on a category or CTA
     * operation. Each stack is only touched while its own lock is held.
     */
    private final Object originLock = new Object();
    private final Object categoryLock = new Object();
    private final Object ctaLock = new Object();
    private final Object chatbotLock = new Object();
    private final Object returnLock = new Object();
    private final Object cartIdLock = new Object();
    private final Object contextLock = new Object();
    private final Object carrierLock = new Object();
    private final Object carrierSelectedLock = new Object();
    /**
     * Pair stored by setAttribution. The next accessory event whose product is found sends it,
     * then sets both values back to null.
     */
    private String pendingAttributionA;
    private String pendingAttributionB;
    public static String campaignSource;
    public static String campaignMedium;
    public static String campaignName;
    /**
     * Set by setActiveContext and sent first by logContextState; starts as an empty string.
     */
    protected String activeContext;
    public static String lastOrigin = "";
    /**
     * Last state passed to setDiscountState, starting as "none". Cart status, checkout, purchase
     * and context-state events send it, so they carry the discount state current when they are
     * logged.
     */
    protected String lastDiscountState;
    /**
     * The constructor seeds this stack with "HOME", so peekOrigin returns "HOME" until something
     * is pushed or the stack is cleared.
     */
    protected Stack<String> originStack;
    protected Stack<String> categoryStack;
    protected Stack<String> ctaStack;
    protected Stack<String> chatbotStack;
    /**
     * Evaluated once when the class loads: the AppUtils currency code, or "USD" when that is null
     * or empty. The price-bearing events below send this value.
     */
    public static String currency = (TextUtils.isEmpty(AppUtils.getCurrencyCode()) ? "USD" : AppUtils.getCurrencyCode());
    protected Stack<String> returnStack;
    /**
     * Cached cart events keyed by the caller's Long. A second put with the same key replaces the
     * earlier event. ConcurrentHashMap allows put, get and remove from different threads without
     * an extra lock.
     */
    protected Map<Long, PendingCartEvent> pendingEvents;
    /**
     * An empty string means no current cart. getCurrentCartId turns it into null, and
     * addToCartClickAsync sets it back to empty after reporting.
     */
    protected String currentCartId;

    /**
     * These four checkout flags are copied in by logCartCheckout and sent again by the first
     * logCartStatus overload. A cart-status event therefore carries them only if a checkout was
     * logged before it.
     */
    protected boolean isSelected;
    protected boolean isGuest;
    protected boolean isExpress;
    /**
     * Gates the carrier flag in view-cart, cart-status, checkout, buy-now and discount events,
     * where it is combined as showcc && carrierOffered and similar. Each cart-status event sets it
     * back to false.
     */
    protected boolean carrierOffered;

    protected boolean isPrimary;
    /**
     * Written by setCarrierSelected under its own lock and read by the buy-now thread when that
     * thread runs.
     */
    private boolean carrierSelected;
    /**
     * Filled by the injection in the constructor. The log methods dereference it without a check,
     * so it must be set before any event is logged.
     */
    AnalyticsDelegate analyticsDelegate;

    /**
     * Runs for the eager instance. It injects the delegate first, then creates the stacks (origin
     * seeded with "HOME") and the pending-event map. It also sets empty cart-id and context
     * strings, so getCurrentCartId starts out returning null instead of failing on isEmpty.
     */
    BaseAnalyticsHelper() {
        // supplies the analytics delegate
        ApplicationHolder.getInstance().inject(this);
        (originStack = new Stack<>()).add("HOME");
        categoryStack = new Stack<>();
        ctaStack = new Stack<>();
        chatbotStack = new Stack<>();
        returnStack = new Stack<>();
        pendingEvents = new ConcurrentHashMap<>();
        currentCartId = new String();
        lastDiscountState = "none";
        activeContext = new String();
        carrierOffered = false;
    }

    /**
     * Counts the cart's main lines whose SKU equals sku, reading the cart by id from
     * CartDbHelper2; add-on lines are not examined. Returns 0 when sku or cartid is null or empty,
     * the cart is missing, or it has no lines. Example: lines with SKUs A, B, A give 2 for "A".
     */
    private Long countSkuInCart(String sku, String cartid) {
        Long ret = Long.valueOf(0);
        if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty(cartid)) {

            ShoppingCart2 cart = CartDbHelper2.getInstance().getCart(cartid);
            if (cart != null && cart.getCompositeCartLineItemList() != null && !cart.getCompositeCartLineItemList().isEmpty()) {

                for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.getSku()) && sku.equals(item.getSku())) {

                            ret++;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * MSRP minus effective price, or 0 when either price is unknown. Example: MSRP 999.0 and
     * effective price 899.0 give 100.0.
     */
    private Float getPriceDifference(Product product) {
        Float eprice = HelperBase.getProductEffectivePrice(product);
        Float mppr = HelperBase.getProductMsrpPrice(product);
        Float diff = 0.0F;
        if (mppr != null && eprice != null) {
            diff = mppr - eprice;
        }
        return diff;
    }

    /**
     * Discount from the price summary's base currency amount, or 0.0 when the cart, summary or
     * discount is missing. The amount passes through floatValue, so it keeps float precision after
     * widening to double.
     */
    private double getCartDiscount(ShoppingCart2 cart) {
        double ret = 0.0;

        if (cart != null) {

            if (cart.getPriceSummary() != null && cart.getPriceSummary().getDiscount() != null) {

                ret = (double) cart.getPriceSummary().getDiscount().getCurrencyBase()
                        .getCurrencyAmount().floatValue();
            }
        }
        return ret;
    }

    /**
     * The enum names (first, recheck, recheck_expired) are what the logEtvState methods send, as
     * text.
     */
    public enum etvState {
        first, recheck, recheck_expired
    }

    public void logKeyValue(String key, String value) {
        analyticsDelegate.trackKeyValue(key, value);
    }

    public void logStringInt(String value1, String value2, String value3, int value4, double value5) {
        analyticsDelegate.trackStringInt(value1, value2, value3, value4, value5);
    }

    public void logSourceEvent(String value1, String value2) {
        analyticsDelegate.trackSourceEvent(value1, value2);
    }

    public void logFlagsEight(String value1, boolean value2, boolean value3, boolean value4, boolean value5, String value6, boolean value7, boolean value8) {
        analyticsDelegate.trackFlagsEight(value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void logIntFlags(int value1, boolean value2, boolean value3, boolean value4, boolean value5, boolean value6, String value7) {
        analyticsDelegate.trackIntFlags(value1, value2, value3, value4, value5, value6, value7);
    }

    /**
     * Reads id, total, line count and discount from the stored cart. Summary codes, types, names,
     * target amount and offer lists come from the server cart response. All of it goes out as one
     * cart-viewed event. hasOffers is true whenever an applied-offers object exists, whatever it
     * contains.
     */
    public void logCartViewed(String value1, ShoppingCart2 value2, EcomShoppingCart4 value3) {
        String cartid = getCartId(value2);
        Double cartValue = getCartTotal(value2);
        long numItems = this.getCartLineCount(value2);
        Double discount = this.getCartDiscount(value2);

        String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(value3));
        String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(value3));
        String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(value3));
        float target = CoreUtils.getTargetAmount(value3);
        EcomCartOffersApplied offers = CoreUtils.getOffersApplied(value3);
        boolean hasOffers = offers != null ? true : false;
        String offersInfo = CoreUtils.join(CoreUtils.getOfferInfo(value3));
        String offersInfo2 = CoreUtils.join(CoreUtils.getAppliedOfferInfo(offers));

        analyticsDelegate.trackCartViewed(value1, discount, cartid, cartValue, numItems, hasOffers, summ1, summ2, offersInfo, target, summ3, offersInfo2);
    }

    public void resetSession() {
        analyticsDelegate.trackSessionReset();
    }

    /**
     * Sends nothing now. The event stays under key value7 until restoreCachedEvent or
     * restoreCachedEventWithCart replays it, or removeCachedEvent drops it. The six values are
     * stored in argument order and later passed in that same order to addToCartAsync or
     * removeFromCartAsync.
     */
    public void cachePendingEvent(String value1, String value2, Long value3, String value4, String value5, String value6, Long value7) {
        BaseAnalyticsHelper.PendingCartEvent event = new BaseAnalyticsHelper.PendingCartEvent(value1, value2, value3, value4, value5, value6);
        this.pendingEvents.put(value7, event);
    }

    /**
     * Sends the state, then stores it in lastDiscountState for later cart and context events.
     */
    public void setDiscountState(String value1, Double value2) {
        analyticsDelegate.trackDiscountState(value1, value2);
        lastDiscountState = value1;
    }

    /**
     * On a new thread, sends a product event named action followed by the card's event name,
     * labelled with the card's event label, with count 1 and zero values. A null card sends
     * nothing. Example: action "view_" and card name "Banner" give "view_Banner".
     */
    public void trackNetworkResponse(FeedCard value1, String value2) {
        final String action = value2;
        final FeedCard item = value1;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    logProductEvent(action + item.getEventName(),item.getEventLabel(),null,null, (long) 1,0.0,0.0);
                }
            }
        });
        t.start();
    }

    public void logFlagsSeven(String value1, boolean value2, boolean value3, boolean value4, boolean value5, boolean value6, boolean value7) {
        analyticsDelegate.trackFlagsSeven(value1, value2, value3, value4, value5, value6, value7);
    }

    public void logValuePair(String value1, String value2) {
        analyticsDelegate.trackValuePair(value1, value2);
    }

    /**
     * Sends the raw auth header and response text as parameters of a fixed-name event through
     * logEventWithParams, which drops nothing here because the name is non-empty.
     */
    public void logAuthFailure(String headerField, String responseMessageRaw) {
        Map<String, Object> map = new HashMap();
        map.put("us_auth_token_request", headerField);
        map.put("us_auth_token_response", responseMessageRaw);
        this.logEventWithParams("us_auth2_api_failiure", map);
    }

    /**
     * Collects buy-now data on a new thread. It looks the SKU up in ProductDbHelper, counts that
     * SKU's lines in the cart, and takes the MSRP (0 when unknown), MSRP minus effective price,
     * and the taxonomy path. It sends these with the caller's values, the shared currency, and the
     * carrier fields as read when the thread runs.
     */
    public void buyNowAsync(ShoppingCart2 value1, Boolean value2, String value3, Float value4, Boolean value5) {

        final ShoppingCart2 sct = value1;
        final Boolean sfm = value2;
        final String scs = value3;
        final Float sff = value4;
        final Boolean scp = value5;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Product product = ProductDbHelper.getInstance().getProduct(scs);
                Long numSkusInCart = countSkuInCart(scs, getCartId(sct));

                Float price = getProductPriceOrZero(product);
                Float priceDiff = getPriceDifference(product);
                String category = getProductTaxonomyPath(product);

                // Each main line counts as one item, plus one per add-on, which differs from
                // getCartLineCount. Example: a line with two add-ons plus a plain line give 1+2+1
                // = 4 here, but 2+1 = 3 from getCartLineCount.
                int numItemsInCart = 0;
                if (sct != null && sct.getCompositeCartLineItemList() != null) {
                for (CompositeCartLineItem item : sct.getCompositeCartLineItemList()) {
                    numItemsInCart++;
                    List<CartLineItem> addons = item.getCartLineItems();
                    if (addons != null && addons.size() > 0) {
                        numItemsInCart = numItemsInCart + addons.size();
                    }
                }
                }

                // Stays null when the cart, its price summary or its total is missing; the event
                // is then sent with a null total.
                Float cartTotal = null;
                if (sct != null) {
                    PriceSummary sum = sct.getPriceSummary();
                    if (sum != null) {
                        Currency curr = sum.getTotal();
                        if (curr != null) {
                            cartTotal = curr.getCurrencyAmount();
                        }
                    }
                } else {
                    Logger.warn("BaseAnalyticsHelper", "Could not retrieve total cart value for Buy Now analytics");
                }

                // carrierOffered and carrierSelected are read here on the worker thread, so a
                // change made after buyNowAsync returns but before this line runs is what gets
                // sent.
                analyticsDelegate.trackBuyNow(numItemsInCart, cartTotal, sfm, scs, sff, currency, scp, carrierOffered, carrierSelected, numSkusInCart, price, priceDiff, category);
            }
        });
        t.start();
    }

    public void setBoolState(boolean value1) {
        analyticsDelegate.trackBoolState(value1);
    }

    public void logContextEvent(String value1, String value2) {
        analyticsDelegate.trackContextEvent(value1, value2);
    }

    public void flushPending() {
        analyticsDelegate.trackFlushPending();
    }

    public void logTrackedEvent(String value1, String value2, String value3) {
        analyticsDelegate.trackTrackedEvent(value1, value2, value3);
    }

    /**
     * The last pushed origin is the first one returned by peekOrigin and popOrigin. Push, peek,
     * pop and clear all hold originLock.
     */
    public void pushOrigin(String origin) {
        synchronized (originLock) {
            originStack.push(origin);
        }
    }

    public void logIntEventAlt(String value1, int value2, String value3) {
        analyticsDelegate.trackIndexedEvent(value1, value2, value3);
    }

    /**
     * The top entry is what addOriginToBundle sends as item_category for product-list and
     * product-page origins.
     */
    public void pushCategory(String category) {
        synchronized (categoryLock) {
            categoryStack.push(category);
        }
    }

    public void pushCtaContext(String ctaContext) {
        synchronized (ctaLock) {
            ctaStack.push(ctaContext);
        }
    }

    public void pushChatbotContext(String context) {
        synchronized (chatbotLock) {
            chatbotStack.push(context);
        }
    }

    /**
     * Holds the six values cachePendingEvent stored, in argument order. The restore methods pass
     * them positionally, so origin becomes the biline argument, eventKey the quantity, detail the
     * cpName and extra the origin.
     */
    private class PendingCartEvent {
        String productId;
        String origin;
        Long eventKey;
        String detail;
        String extra;
        String cartId;

        private PendingCartEvent(String value1, String value2, Long value3, String value4, String value5, String value6) {
            this.productId = value1;
            this.origin = value2;
            this.eventKey = value3;
            this.detail = value4;
            this.extra = value5;
            this.cartId = value6;
        }
    }

    /**
     * Used when no Product row exists. It looks the SKU up in CatalogPriceLookup's product offers
     * and reports the first offer as an add-to-cart of quantity 1. With no offers it only logs and
     * returns; with a null first offer it also sends nothing.
     */
    public void logAddToCartFromOffer(String productId, String biline, String cpName, String origin, boolean fromPage, String category, Long numItems, Float productPrice, Float priceDiff, String cartId) {

        Logger.e("BaseAnalyticsHelper", "handleAddToCartByCPPO for " + productId);

        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        // The lookup takes a one-element SKU list, and the result map is read back by that same
        // SKU.
        List<CatalogPriceProductOffer> offers = CatalogPriceLookup.getInstance().getProductOffers(skuList).get(productId);

        if (offers == null || offers.isEmpty()) {
            Logger.e("BaseAnalyticsHelper", "HandleAddToCatCPPO - list of bundleOffers for product id:" + productId + " is empty");
            return;
        }

        CatalogPriceProductOffer offer = offers.get(0);
        if (offer != null) {
            // Price stays null when the offer has no pricing, and becomes 0.0 when pricing exists
            // but has no sale price. The value is sent as both the total and the unit price.
            Double price = null;

            if (offer.getCatalogPricePricing() != null) {
                Float orig = HelperBase.getSalePriceFromPricing(offer.getCatalogPricePricing());

                if (orig != null) {
                    price = (double) orig.floatValue();
                } else {
                    price = 0.0;
                    Logger.e("BaseAnalyticsHelper", "HandleAddToCatCPPO - price float for product id:" + productId + " is null");
                }

            } else {
                Logger.e("BaseAnalyticsHelper", "HandleAddToCatCPPO - catalogpricepricing for product id:" + productId + " is null");
            }

            // Summary and offer fields come from the cart response cached in Prefs under
            // "cart_v4_response", not from a passed cart. They describe whichever response was
            // stored last.
            EcomShoppingCart4 cart = (EcomShoppingCart4) Prefs.getObject("cart_v4_response", EcomShoppingCart4.class);
            String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(cart));
            String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(cart));
            String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(cart));
            String offersInfo = CoreUtils.join(CoreUtils.getOfferInfo(cart));
            float target = CoreUtils.getTargetAmount(cart);
            float oldSubtotal = CoreUtils.getOldSubtotal(cart);

            // The first cart id sent is getCurrentCartId(), which is null when none is set; the
            // later cartId is the caller's value.
            analyticsDelegate.trackAddToCart(getCurrentCartId(), 1l, cpName, offer.getDisplayName(), productId, biline, origin, price, price, currency, fromPage, category, numItems, productPrice, priceDiff, cartId, oldSubtotal, summ1, summ2, offersInfo, target, summ3);
        } else {
            Logger.e("BaseAnalyticsHelper", "HandleAddToCatCPPO - offer for product id:" + productId + " is null");
        }
    }

    /**
     * Same as logEventWithParams with no parameters. It also holds the instance monitor, which
     * logEventWithParams takes again; Java monitors are reentrant.
     */
    public synchronized void logEvent(String value1) {
        logEventWithParams(value1, null);
    }

    /** The event with its parameters (the form the newer screens call). */
    public void logEvent(String eventType, Map<String, Object> params) {
        logEventWithParams(eventType, params);
    }

    /**
     * Returns null when the stack is empty, including after clearOriginStack removes the seeded
     * "HOME".
     */
    public String peekOrigin() {
        synchronized (originLock) {
            if (!originStack.isEmpty()) {
                return originStack.peek();
            }
        }

        return null;
    }

    public String peekCategory() {
        synchronized (categoryLock) {
            if (!categoryStack.isEmpty()) {
                return categoryStack.peek();
            }
        }

        return null;
    }

    public String peekCtaContext() {
        synchronized (ctaLock) {
            if (!ctaStack.isEmpty()) {
                return ctaStack.peek();
            }
        }

        return null;
    }

    public String peekChatbotContext() {
        synchronized (chatbotLock) {
            if (!chatbotStack.isEmpty()) {
                return chatbotStack.peek();
            }
        }

        return null;
    }

    /**
     * Removes and returns the top origin, or null when empty. Popping the seeded "HOME" leaves
     * later peeks returning null until something is pushed.
     */
    public String popOrigin() {
        synchronized (originLock) {
            if (!originStack.isEmpty()) {
                return originStack.pop();
            }
        }

        return null;
    }

    public String popCategory() {
        synchronized (categoryLock) {
            if (!categoryStack.isEmpty()) {
                return categoryStack.pop();
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public synchronized void logEventWithParams(String eventType, Map<String, ?> params) {
        // params is forwarded as-is and may be null. The unchecked cast lets callers pass maps
        // whose value type is narrower than Object. A null or empty eventType is dropped without
        // any log. The method is synchronized on the instance, so calls from several threads reach
        // the delegate one at a time.
        if (!TextUtils.isEmpty(eventType)) {
            analyticsDelegate.logEvent(eventType, (Map<String, Object>) params);
        }
    }

    public void clearCategoryStack() {
        synchronized (categoryLock) {
            categoryStack.clear();
        }
    }

    public void logNamedPair(String name, String value) {
        analyticsDelegate.trackNamedPair(name, value);
    }

    public void clearCtaStack() {
        synchronized (ctaLock) {
            ctaStack.clear();
        }
    }

    public void logFlush() {
        analyticsDelegate.trackFlush();
    }

    public void logFourStrings(String value1, String value2, String value3,String value4) {
        analyticsDelegate.trackFourStrings(value1, value2, value3,value4);
    }

    public void logOriginEvent(String value1, String value2) {
        analyticsDelegate.trackOriginEvent(value1, value2);
    }

    public void logSingleString(String value1) {
        analyticsDelegate.trackSingleString(value1);
    }

    public void clearOriginStack() {
        synchronized (originLock) {
            originStack.clear();
        }
    }

    public void logEventFlags(String value1, boolean value2, boolean value3, String value4, boolean value5) {
        analyticsDelegate.trackEventFlags(value1, value2, value3, value4, value5);
    }

    public void clearEvents() {
        analyticsDelegate.trackClearEvents();
    }

    public String popCtaContext() {
        synchronized (ctaLock) {
            if (!ctaStack.isEmpty()) {
                return ctaStack.pop();
            }
        }

        return null;
    }

    /**
     * The origin handling, including the "HOME" default and item_category, comes from
     * addOriginToBundle.
     */
    public void logChatbotContextChanged(String origin) {
        Bundle bundle = new Bundle();
        this.addOriginToBundle(origin, bundle);
        analyticsDelegate.trackCustomEvent("CHATBOT_CONTEXT_CHANGED", bundle);
    }

    public void logArHelp() {
        // Fixed origin "AR" and ids; the null context, activation state and URL leave those keys
        // out of the bundle.
        this.logGenericCtaWithActivation("AR", "ar_help", "help", null, null, null);
    }

    /**
     * A key is added only for a non-null value, so a missing value is absent from the bundle
     * rather than stored as null.
     */
    public void logGenericCtaWithIds(String value1, String value2, String value3, String value4, String value5) {
        Bundle bundle = new Bundle();
        if (value1 != null) {
            bundle.putString("cta_id", value1);
        }

        if (value2 != null) {
            bundle.putString("cta_msg", value2);
        }

        if (value3 != null) {
            bundle.putString("context", value3);
        }

        if (value4 != null) {
            bundle.putString("ORIGIN", value4);
        }

        if (value5 != null) {
            bundle.putString("URL", value5);
        }

        analyticsDelegate.trackCustomEvent("GENERIC_CTA", bundle);
    }

    public void logLongEvent(long value1) {
        analyticsDelegate.trackLongEvent(value1);
    }

    public void clearAnalyticsState() {
        analyticsDelegate.trackClearState();
    }

    /**
     * Offer summaries, target and old subtotal come from the server cart response. The total comes
     * from the stored cart and is 0.0 when that cart is null.
     */
    public void logEcomCart(String value1, String value2, EcomShoppingCart4 value3, boolean value4, ShoppingCart2 value5, String value6) {
        String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(value3));
        String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(value3));
        String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(value3));
        float target = CoreUtils.getTargetAmount(value3);
        float oldSubtotal = CoreUtils.getOldSubtotal(value3);

        Double cartTotal = getCartTotal(value5);
        analyticsDelegate.trackEcomCart(value1, value2, oldSubtotal, target, summ1, summ2, summ3, value4, cartTotal, value6);
    }

    public void logOneEvent() {
        analyticsDelegate.trackOneEvent();
    }

    public void logThreeValueEvent(String value1, String value2, String value3) {
        analyticsDelegate.trackThreeValueEvent(value1, value2, value3);
    }

    public void flushOrders() {
        analyticsDelegate.trackFlushOrders();
    }

    public void logThreeTextEvent(String value1, String value2, String value3) {
        analyticsDelegate.trackThreeTextEvent(value1, value2, value3);
    }

    /**
     * A null value is dropped here and never reaches the delegate.
     */
    public void logNonNullString(String value1) {
        if (value1 != null) {
            analyticsDelegate.trackStringValue(value1);
        }
    }

    public void logStringEvent(String value1) {
        analyticsDelegate.trackStringEvent(value1);
    }

    public void logCategoryChanged(String value1, String value2) {
        analyticsDelegate.trackCategoryChanged(value1, value2);
    }

    public void logIntEvent(String value1, String value2, int value3) {
        analyticsDelegate.trackIntEvent(value1, value2, value3);
    }

    public void logProductEvent(String value1, String value2, String value3, String value4, long value5, double value6, double value7) {

        // The shared currency is appended as the last value.
        analyticsDelegate.trackProductEvent(value1, value2, value3, value4, value5, value6, value7, currency);
    }

    public void logClearAll() {
        analyticsDelegate.trackClearAll();
    }

    public void logTaggedEvent(String value1, String value2) {
        analyticsDelegate.trackTaggedEvent(value1, value2);
    }

    public void logDoubleEvent(String value1, String value2) {
        analyticsDelegate.trackDoubleEvent(value1, value2);
    }

    public void logTextPair(String value1, String value2) {
        analyticsDelegate.trackTextPair(value1, value2);
    }

    /**
     * Sends an indexed event named "Wishlist" with the count, because logIndexedEvent prefixes an
     * empty string.
     */
    public void logWishlist(int count) {
        logIndexedEvent("", "Wishlist", count);
    }

    public void logIndexedEvent(String value1, String value2, int value3) {
        // The event name is value1 and value2 concatenated, with an empty label. Example: "Home"
        // and "Banner" give "HomeBanner".
        analyticsDelegate.trackIndexedEvent(value1 + value2, value3, "");
    }

    public void logPhoneCall(String value1, String value2, String value3) {
        // Strips a leading "tel:" only when something follows it: "tel:123" becomes "123", while
        // "tel:" alone is sent unchanged.
        if (value1 != null && value1.startsWith("tel:") && value1.length() > 4) {
            value1 = value1.substring(4);
        }

        analyticsDelegate.trackPhoneCall(value1, value2, value3);
    }

    public void logEtvStateChanged(etvState s) {
        // Sends the constant's name, such as "recheck_expired".
        analyticsDelegate.trackEtvStateChanged(s.name());
    }

    /**
     * A null info only writes a log line; otherwise every field of info goes out in one delegate
     * call.
     */
    public void logUtmCampaign(UtmCampaignInfo info) {
        if (info != null) {
            Logger.e("BaseAnalyticsHelper", "utm campaign param:" + info.campaign);
            analyticsDelegate.trackUtmCampaign(info.origin, info.adGroup, info.deepLink, info.adId, info.creative, info.referrer, info.placement, info.campaign, info.medium, info.term, info.content, info.source, info.campaignId, info.network, info.installReferrer, info.extras);
        } else {
            Logger.e("BaseAnalyticsHelper", "No utm campaign param, info null");
        }
    }

    public void logSevenStrings(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        analyticsDelegate.trackSevenStrings(value1, value2, value3, value4, value5, value6, value7);
    }

    public void logDefaultEvent() {
        analyticsDelegate.trackDefaultEvent();
    }

    public void logFlag(boolean value1) {
        analyticsDelegate.trackFlag(value1);
    }

    public void logOptInEvent(String value1, boolean value2) {
        analyticsDelegate.trackOptInEvent(value1, value2);
    }

    public void logStrings(String value1, String value2, long value3, String value4, String value5, String value6, boolean value7) {
        analyticsDelegate.trackStrings(value1, value2, value3, value4, value5, value6, value7);
    }

    public void logValueEvent(String value1) {
        analyticsDelegate.trackValueEvent(value1);
    }

    public void logEtvStateStarted(etvState s) {
        analyticsDelegate.trackEtvStateStarted(s.name());
    }

    public void logCartStep(String value1) {
        analyticsDelegate.trackCartStep(value1);
    }

    /**
     * Same GENERIC_CTA event as the other builders, but carrying user and device ids; keys for
     * null values are left out.
     */
    public void logGenericCtaWithUser(String value1, String value2, String value3, String value4, String value5) {
        Bundle bundle = new Bundle();

        if (value1 != null) {
            bundle.putString("ORIGIN", value1);
        }

        if (value2 != null) {
            bundle.putString("cta_id", value2);
        }

        if (value3 != null) {
            bundle.putString("cta_msg", value3);
        }

        if (value4 != null) {
            bundle.putString("user_id", value4);
        }

        if (value5 != null) {
            bundle.putString("device_id", value5);
        }

        analyticsDelegate.trackCustomEvent("GENERIC_CTA", bundle);
    }

    public void logDiscountEvent(String value1, Double value2, String value3, String value4, Long value5, boolean value6, boolean value7, boolean value8, boolean value9, boolean value10, boolean value11, boolean value12, boolean value13, String value14, boolean value15) {
        // The first value sent is the shared currency. The carrier flag is sent only when
        // carrierOffered is also true.
        analyticsDelegate.trackDiscountEvent(currency, value2, value3, value4, value5, value6, value7, value8, value9, value10, value10 && carrierOffered, value12, value13, value14, value15);
    }

    public void logSevenStringsLong(String value1, String value2, long value3, String value4, String value5, String value6, String value7) {
        analyticsDelegate.trackSevenStringsLong(value1, value2, value3, value4, value5, value6, value7);
    }

    public void logThreeStrings(String value1, String value2, String value3) {
        analyticsDelegate.trackThreeStrings(value1, value2, value3);
    }

    public void logNameValue(String value1, String value2) {
        analyticsDelegate.trackNameValue(value1, value2);
    }

    public void logTwoValueEvent(String value1, String value2) {
        analyticsDelegate.trackTwoValueEvent(value1, value2);
    }

    public void logScreenName(String value1) {
        analyticsDelegate.trackScreenName(value1);
    }

    public void logDefault() {
        analyticsDelegate.trackDefault();
    }

    public void logTimedEvent(long value1, String value2) {
        analyticsDelegate.trackTimedEvent(value1, value2);
    }

    public void logEtvStateEnded(etvState s) {
        analyticsDelegate.trackEtvStateEnded(s.name());
    }

    public void logArTutorial(boolean tutorialCta, String origin) {
        // Sends nothing when tutorialCta is false.
        if (tutorialCta)
            this.logGenericCtaWithActivation(origin, "ar_tutorial_cta", "got it", null, null, null);
    }

    public void logStringPairEvent(String value1, String value2) {
        analyticsDelegate.trackStringPairEvent(value1, value2);
    }

    /**
     * value2 must not be null, since its name and id are read directly. The effective price, or
     * -1.0 when unknown, is sent both as the value and as the price.
     */
    public void logProductWithMap(String value1, Product value2, String value3, String value4, Map<String, Object> value5) {
        Double eventProdVal = this.getProductPriceValue(value2);
        String category = this.getProductTaxonomyPath(value2);
        analyticsDelegate.trackProductWithMap(value1, value3, value2.getProductName(), value2.getProductId(), value4, eventProdVal, eventProdVal, currency, category, value5);
    }

    /**
     * On a new thread, reports an add-to-cart for productId. With no Product row it falls back to
     * logAddToCartFromOffer. Otherwise it sends the product's own data and, when a current cart id
     * is set, follows with addToCartClickAsync, which starts another thread.
     */
    public void addToCartAsync(String productId, final String biline, final Long timeIn, final String cpName, final String origin, final String cartId) {
        final String scs = productId;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Product product = ProductDbHelper.getInstance().getProduct(scs);
                // The SKU count comes from the cart named by cartId, not from the current cart id.
                Long numSkusInCart = countSkuInCart(scs, cartId);

                Float price = getProductPriceOrZero(product);
                Float priceDiff = getPriceDifference(product);
                if (product == null) {
                    // getProductTaxonomyPath returns null for the null product, so the offer path
                    // gets no category.
                    logAddToCartFromOffer(scs, biline, cpName, origin, false, getProductTaxonomyPath(product), numSkusInCart, price, priceDiff, cartId);
                } else {
                    Logger.e("BaseAnalyticsHelper", "Handling add to cart using product");
                    // Unit price is the effective price, or -1.0 when the product has none.
                    Double price1 = getProductPriceValue(product);
                    if (price1 == null) {
                        price1 = new Double(0.0);
                    }
                    // Quantity defaults to 1 when timeIn is null. The total sent is quantity times
                    // unit price: 2 × 149.5 gives 299.0.
                    Long quantity = timeIn;
                    if (timeIn == null) {
                        quantity = new Long(1);
                    }

                    if (product != null) {
                        String curCartId = getCurrentCartId();
                        // As in the offer path, the summary fields come from the last cart
                        // response stored in Prefs.
                        EcomShoppingCart4 cart = (EcomShoppingCart4) Prefs.getObject("cart_v4_response", EcomShoppingCart4.class);
                        String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(cart));
                        String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(cart));
                        String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(cart));
                        String offersInfo = CoreUtils.join(CoreUtils.getOfferInfo(cart));
                        float target = CoreUtils.getTargetAmount(cart);
                        float oldSubtotal = CoreUtils.getOldSubtotal(cart);
                        analyticsDelegate.trackAddToCart(curCartId, quantity, cpName, product.getProductName(), product.getProductId(), biline, origin,
                                quantity * price1,
                                price1,
                                currency,
                                isPdpConfigurator(product),
                                getProductTaxonomyPath(product),
                                numSkusInCart, price,
                                priceDiff,
                                cartId,
                                oldSubtotal,
                                summ1,summ2,offersInfo ,target ,summ3);

                        // getCurrentCartId returns null for an empty id, so the click event is
                        // reported only while some cart id is set. The click thread then clears
                        // that id.
                        if (curCartId != null) { // was not empty on last check
                            addToCartClickAsync(price1, cartId, product.getProductId(), cpName, isPdpConfigurator(product), getProductTaxonomyPath(product), product.getProductName());
                        }
                    }
                }
            }
        });
        t.start();
    }

    public void logCheckoutDetails(String milkSource, String cartOrigin, String paymentType, String shippingType, String orderSource, String cartId) {
        analyticsDelegate.trackCheckoutDetails(milkSource, cartOrigin, paymentType, shippingType, orderSource, cartId);
    }

    public void logLongEventFlag(String value1, String value2, long value3, String value4, String value5, String value6, boolean value7, String value8) {
        analyticsDelegate.trackLongEventFlag(value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void logArClose(String value1, String value2) {
        logGenericCtaWithActivation(value2, "ar_close", "close", null, null, null);
    }

    public void logCarrierViewCart(Integer value1, Double value2, String value3, boolean value4, boolean value5, boolean value6, boolean value7, boolean value8, boolean value9, String value10, String value11, boolean value12, boolean value13, String value14) {

        Logger.e("CarrierActivation", "OnViewCart Selected:" + carrierOffered + " Offered:" + value6);
        // The carrier-activation flag sent is value6 && carrierOffered.
        analyticsDelegate.trackViewCart(value1, value2, value3, value4, value5, value6, value6 && carrierOffered, value8, value9, value10, value11, value12, value13, value14);
    }

    /**
     * Effective price widened to double, or -1.0 when unknown, so callers never receive null from
     * here.
     */
    private Double getProductPriceValue(Product value1) {
        Float pf = com.sec.android.milksdk.core.db.helpers.HelperBase.getProductEffectivePrice(value1);
        Double eventProdVal = pf == null ? -1.0 : (double) pf.floatValue();
        return eventProdVal;
    }

    public void setAccountInfo(Accounts account) {
        analyticsDelegate.trackAccountInfo(account);
    }

    /**
     * Works out two values before sending: the whole days since the order date, and the delivery
     * state of the line whose key equals lineKey, read from the stored purchase order.
     */
    public void logOrderDetailsView(String sku, String date, Long orderId, String lineKey, boolean mmc, boolean mpc, boolean mpaid) {

        Logger.e("FA", "LogOrdersDetailsView sku:" + sku + " date:" + date);

        // state stays null when orderId is null, the order is missing, or it has no detailed
        // status. duration stays -1 when the date is empty, has no 'T' after its first character,
        // cannot be parsed, lies in the future, or is under a minute old.
        String state = null;
        int duration = -1;
        if (date != null && !date.isEmpty()) {
            duration = -1;
            int tIndex = date.indexOf("T");
            if (tIndex > 0) {

                try {
                    // Only the text before 'T' is parsed, as yyyy-MM-dd in the device's default
                    // time zone, so the time of day is ignored.
                    String d = date.substring(0, tIndex);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Logger.e("FA", "Parsing date:" + d);
                    Date date1 = format.parse(d);  // Throws a Parse Exception
                    Date date2 = new Date();

                    // Milliseconds are divided into seconds, then minutes, then whole days, using
                    // integer division. Example: 3 days and 5 hours since midnight of the order
                    // day give 3.
                    long duration1 = date2.getTime() - date1.getTime();
                    long days;

                    // Difference in Time
                    if (duration1 > 0) {
                        days = duration1 / 1000;
                        long mins = days / 60;  // Difference in Minutes
                        if (mins > 0) {
                            duration = (int) ((mins / 60) / 24);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn("BaseAnalyticsHelper", "trying to calculate date for ordersdetailsview analytics " + e.toString());
                    duration = -1;
                }

            }
        }

        if (orderId != null) {
            PurchaseOrder order = DatabaseHelper.getInstance().load(orderId);
            if (order != null && order.getShoppingCartSubmissionPayload() != null && order.getShoppingCartSubmissionPayload().getDetailedStatus() != null) {

                int pending = 0;
                int canceled = 0;
                int total = 0;

                List<OrderLineItemCancellationStatus> stats = order.getShoppingCartSubmissionPayload().getDetailedStatus().getOrderCancellationStatus();


                // Counts come from entries whose key equals lineKey; entries with other keys are
                // ignored. With one matching entry, total gains cancelled plus cancellable.
                if (stats != null && !stats.isEmpty()) {
                    for (OrderLineItemCancellationStatus stat : stats) {
                        if (stat.getKey() != null && stat.getKey().equals(lineKey)) {
                            canceled = stat.getCancelled();
                            pending = stat.getCancellable();
                            total = total + canceled + pending;
                        }
                    }
                }

                int delivered = 0;
                int shipped = 0;

                // Fulfilment entries with the same key add their delivered and in-transit counts
                // to the same total.
                List<OrderLineItemFulfillmentStatus> fStats = order.getShoppingCartSubmissionPayload().getDetailedStatus().getOrderFufilllmentStatus();
                if (fStats != null && !fStats.isEmpty()) {

                    for (OrderLineItemFulfillmentStatus fstat : fStats) {
                        if (fstat.getKey() != null && fstat.getKey().equals(lineKey)) {
                            delivered = fstat.getDelivered();
                            shipped = fstat.getInTransit();
                            total = total + delivered + shipped;
                        }
                    }
                }

                // A state is reported for the whole line when a single count equals the total,
                // checked in this order. Otherwise the state is partial, chosen by what has moved.
                // Example: cancelled 1, cancellable 0, delivered 2, in transit 0 give total 3; no
                // count equals 3, and delivered > 0 selects "PartiallyDelivered".
                if (total == canceled) {
                    state = "Canceled";
                } else if (total == shipped) {
                    state = "Shipped";
                } else if (total == delivered) {
                    state = "Delivered";
                } else if (total == pending) {
                    state = "Pending";
                } else {

                    if (delivered > 0) {
                        state = "PartiallyDelivered";
                    } else if (shipped > 0) {
                        state = "PartiallyShipped";
                    } else {
                        state = "Pending";
                    }

                }
            }
        }

        analyticsDelegate.trackOrderDetailsView(sku, state, duration, mmc, mpc, mpaid);
    }

    /**
     * On a new thread, reports an add-to-cart click with the item's position in the cart and the
     * cart total without this item, then clears the current cart id. The cart is loaded by cartId,
     * but the event sends getCurrentCartId() as read at that moment.
     */
    public void addToCartClickAsync(final Double price, final String cartId, final String productId, final String cpConfigTarget, final boolean fromDiy, final String category, final String name) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // When cartId is null, both position and total stay 0.
                int as2cPosition = 0;
                float total = 0;

                if (cartId != null) { // was not empty on last check

                    ShoppingCart2 cart = CartDbHelper2.getInstance().getCart(cartId);
                    if (cart != null) {
                        // Position counts each main line plus its add-ons, then subtracts one to
                        // give the zero-based index of the last item. Example: a line with three
                        // add-ons plus a plain line give 1+3+1 = 5, so position 4. With no stored
                        // cart the result is -1.
                        for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                            as2cPosition++;

                            List<CartLineItem> addons = item.getCartLineItems();
                            if (addons != null && addons.size() > 0) {
                                as2cPosition = as2cPosition + addons.size();
                            }
                        }
                    }
                    as2cPosition--; // the list position is 0 based so take 1 off the stop position;

                    Double tempValue = price;
                    // A null price counts as 0 here, so the total below is then the full cart
                    // total.
                    double itemValue = (tempValue == null ? 0 : tempValue.doubleValue());

                    Float cartTotal = null;
                    if (cart != null) {
                        PriceSummary sum = cart.getPriceSummary();
                        if (sum != null) {
                            Currency curr = sum.getTotal();
                            if (curr != null) {
                                cartTotal = curr.getCurrencyAmount();
                            }
                        }
                    } else {
                        Logger.warn("BaseAnalyticsHelper", "Could not retrieve total cart value for AddToCartClick analytics");
                    }

                    total = 0;
                    if (cartTotal != null) {
                        // The cart total minus this item's price: 300.0 − 100.0 gives 200.0. It
                        // stays 0 when the cart total is unknown.
                        total = cartTotal - (float) itemValue;
                    }
                }

                // carrierOffered is read when the thread runs, not when the click was requested.
                analyticsDelegate.trackAddToCartClick(getCurrentCartId(), price, as2cPosition, total, productId, cpConfigTarget, carrierOffered, fromDiy, category, name);
                // Clearing makes getCurrentCartId return null, so later add-to-cart calls skip the
                // click event until an id is set again.
                setCurrentCartId("");
            }
        });
        t.start();
    }

    /**
     * Stores the pair for the next accessory event and also sends it immediately.
     */
    public void setAttribution(String value1, String value2) {
        this.pendingAttributionA = value1;
        this.pendingAttributionB = value2;
        this.analyticsDelegate.trackAttribution(value1, value2);
    }

    /**
     * On a new thread, looks the product up and sends an accessory event. It carries "Accessory" +
     * detail, quantity 1, the effective price (or -1.0) as both values, the details-model,
     * trade-in and configurator flags, and the pending attribution. A missing product sends
     * nothing and leaves the attribution pending.
     */
    public void logAccessoryAsync(String productId, final String detail, final String detail2, final String pwpType, final String biline) {
        final String scs = productId;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                Product product = ProductDbHelper.getInstance().getProduct(scs);
                String category = getProductTaxonomyPath(product);
                Double price1 = getProductPriceValue(product);

                if (product != null) {
                    analyticsDelegate.trackAccessory(product.getProductId(), product.getProductName(), "Accessory" + detail, detail2, price1, 1l, currency, price1, pwpType, biline, hasDetailsModel(product), isTradeIn(product), isPdpConfigurator(product), category, pendingAttributionA, pendingAttributionB);

                    // Clearing after the send makes each attribution pair apply to one accessory
                    // event only.
                    pendingAttributionB = null;
                    pendingAttributionA = null;
                }
            }
        });
        t.start();
    }

    /**
     * Same as logAccessoryAsync plus a solution value. It consumes and clears the same pending
     * attribution pair.
     */
    public void logAccessoryAsyncAlt(String productId, final String detail, final String detail2, final String pwpType, final String biline, final String solution) {
        final String scs = productId;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                Product product = ProductDbHelper.getInstance().getProduct(scs);
                String category = getProductTaxonomyPath(product);
                Double price1 = getProductPriceValue(product);

                if (product != null) {
                    analyticsDelegate.trackAccessoryAlt(product.getProductId(), product.getProductName(), "Accessory" + detail, detail2, price1, 1l, currency, price1, pwpType, biline, hasDetailsModel(product), isTradeIn(product), isPdpConfigurator(product), solution, category, pendingAttributionA, pendingAttributionB);

                    pendingAttributionB = null;
                    pendingAttributionA = null;
                }
            }
        });
        t.start();
    }

    /**
     * product must not be null. Returns true only when the details model code is set and
     * CatalogPriceLookup returns non-null model details for it.
     */
    private boolean hasDetailsModel(Product product) {

        if (product.getDetails() != null && product.getDetails().getDetailsModelCode() != null) {

            List<String> codes = new ArrayList<>();
            codes.add(product.getDetails().getDetailsModelCode());
            if (CatalogPriceLookup.getInstance().getModelDetails(new ArrayList<>(codes)) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for a null product or one without a configurator; otherwise returns the
     * configurator's PDP flag.
     */
    private boolean isPdpConfigurator(Product product) {

        if (product != null) {
            Configurator config = product.getConfigurator();
            if (config != null) {
                return config.getPdpConfigurator();
            }
        }

        return false;
    }

    /**
     * product must not be null; returns false when the product has no catalog price.
     */
    private boolean isTradeIn(Product product) {
        CatalogPrice cp = product.getCatalogPrice();
        if (cp != null) {
            return cp.isTradeIn();
        }

        return false;
    }

    public void logPromoEvent() {
        analyticsDelegate.trackPromoEvent();
    }

    /**
     * Path of the first taxonomy only; null for a null product or one with no taxonomies.
     */
    private String getProductTaxonomyPath(Product product) {

        if (product != null && product.getProductTaxonomies() != null && !product.getProductTaxonomies().isEmpty()) {
            Taxonomy t = product.getProductTaxonomies().get(0);
            return t.getTaxonomyPath();
        }

        return null;
    }

    /**
     * MSRP, or 0 when unknown. Unlike getProductPriceValue, this never returns -1.
     */
    private Float getProductPriceOrZero(Product product) {
        Float f = com.sec.android.milksdk.core.db.helpers.HelperBase.getProductMsrpPrice(product);
        if (f != null) {
            return f;
        }
        return Float.valueOf(0);
    }

    /**
     * Null for a null cart.
     */
    private String getCartId(ShoppingCart2 cart) {
        String ret = null;
        if (cart != null) {
            ret = cart.getShoppingCart2CartId();
        }

        return ret;
    }

    /**
     * Public and static so other code can read a stored cart's total. Returns 0.0 when the cart,
     * summary or total is missing. The amount passes through floatValue, so 19.99 arrives as the
     * nearest float, widened to double.
     */
    public static double getCartTotal(ShoppingCart2 cart) {
        double ret = 0.0;

        if (cart != null) {

            if (cart.getPriceSummary() != null && cart.getPriceSummary().getTotal() != null) {

                ret = (double) cart.getPriceSummary().getTotal().getCurrencyAmount().floatValue();
            }
        }
        return ret;
    }

    /**
     * Same pattern as getCartTotal, for the shipping amount: 0.0 when anything on the path is
     * missing.
     */
    private double getShippingAmount(ShoppingCart2 cart) {
        double ret = 0.0;

        if (cart != null) {

            if (cart.getPriceSummary() != null && cart.getPriceSummary().getShipping() != null) {

                ret = (double) cart.getPriceSummary().getShipping().getCurrencyAmount().floatValue();
            }
        }
        return ret;
    }

    /**
     * Same pattern as getCartTotal, for the tax amount: 0.0 when anything on the path is missing.
     */
    private double getTaxAmount(ShoppingCart2 cart) {
        double ret = 0.0;

        if (cart != null) {

            if (cart.getPriceSummary() != null && cart.getPriceSummary().getTax() != null) {

                ret = (double) cart.getPriceSummary().getTax().getCurrencyAmount().floatValue();
            }
        }
        return ret;
    }

    /**
     * Description of the cart's shipping method; null when the cart or method is missing.
     */
    private String getShippingMethodName(ShoppingCart2 cart) {
        String ret = null;

        if (cart != null) {
            if (cart.getShippingMethod() != null) {

                ret = cart.getShippingMethod().getShippingMethodDescription();
            }
        }
        return ret;
    }

    /**
     * Checks the payment kinds in a fixed order and returns the label of the first one present, so
     * a cart holding both a wallet payload and a card reports the wallet. For the second kind
     * checked, its type string picks one of two labels, and a null type returns null. A payment
     * with none of the kinds gives "unknown"; no cart or no payment gives null.
     */
    private String getPaymentMethod(ShoppingCart2 cart) {

        if (cart != null && cart.getCartPayment() != null) {
            if (cart.getCartPayment().getSamsungPayPayload() != null) {
                return "SamsungPay";
            } else if (cart.getCartPayment().getCartPayPal() != null) {

                if (cart.getCartPayment().getCartPayPal().getCartPayPalType() != null) {
                    if (cart.getCartPayment().getCartPayPal().getCartPayPalType().equals("PAYPAL_CREDIT")) {
                        return "PayPalCredit";
                    } else {
                        return "PayPal";
                    }
                }
            } else if (cart.getCartPayment().getCartTdFinancing() != null) {
                return "sfin";
            } else if (cart.getCartPayment().getCartCreditCard() != null) {
                return "CreditCard";
            } else {
                return "unknown";
            }
        }
        return null;
    }

    /**
     * A line with add-ons contributes its add-on count; otherwise it counts as one item if it has
     * a base, or nothing if it has neither. Example: a line with two add-ons plus a plain line
     * with a base give 2 + 1 = 3.
     */
    private long getCartLineCount(ShoppingCart2 cart) {
        long ret = 0;
        if (cart != null) {
            List<CompositeCartLineItem> mainLines = cart.getCompositeCartLineItemList();
            if (mainLines != null) {

                for (CompositeCartLineItem line : mainLines) {
                    CartLineItem item = line.getBase();
                    List<CartLineItem> items = line.getCartLineItems();
                    if (items != null && items.size() > 0) {
                        ret = ret + items.size();
                    } else if (item != null) {
                        ret++;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Helper method to append a value to a comma separated list.
     * @param csv String in the CSV format
     * @param value value to be appended to the CSV
     * @return The updated CSV
     */
    private static String appendCsvValue(String csv, String value) {

        // A null value leaves csv unchanged, and a null or empty csv becomes the value alone.
        // Example: "A" and "B" give "A,B".
        if (csv != null && value != null) {

            if (!csv.isEmpty()) {
                csv = csv + "," + value;
            } else {
                csv = value;
            }
        } else if (csv == null && value != null) {
            csv = value;
        }

        return csv;
    }

    /**
     * Comma-separated SKUs, with each main line's SKU followed by its add-ons' SKUs. Example: line
     * X with add-on Y, then line Z, gives "X,Y,Z". Returns null when there is no cart or no lines,
     * and an empty string when lines exist but none has a SKU.
     */
    public static String getCartSkus(ShoppingCart2 cart) {
        String ret = null;

        if (cart != null) {
            List<CompositeCartLineItem> mainLines = cart.getCompositeCartLineItemList();
            if (mainLines != null && !mainLines.isEmpty()) {
                ret = "";
                for (CompositeCartLineItem line : mainLines) {
                    if (line != null) {
                        if (line.getSku() != null) {
                            ret=appendCsvValue(ret, line.getSku());
                        }

                        List<CartLineItem> addons = line.getCartLineItems();
                        if (addons != null && !addons.isEmpty()) {
                            for (CartLineItem addon : addons) {
                                if (addon != null) {
                                    if (addon.getSku() != null) {
                                        ret=appendCsvValue(ret, addon.getSku());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * cart must not be null. A non-empty applied discount wins; otherwise the first promo code's
     * value is used, or null.
     */
    private String getPromoCode(ShoppingCart2 cart) {
        String ret = null;
        ret = cart.getShoppingCart2DiscountApplied();

        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }
        // Without this reset, an empty applied-discount string would be returned when there are no
        // promo codes; with it, the result is null.
        ret = null;

        List<PromoCodes> codes = cart.getPromoCodesList();
        if (codes != null && codes.size() > 0) {
            PromoCodes code = codes.get(0);

            if (code != null) {
                ret = code.getPromoCodePromoCode();
            }
        }

        return ret;
    }

    /**
     * The shared eager instance; the constructor is package-private, so outside code reaches the
     * object only through here.
     */
    public static BaseAnalyticsHelper getInstance() {
        return instance;
    }

    /**
     * Moves the old currentScreen into previousScreen first. Setting "Cart" and then "Checkout"
     * leaves previousScreen as "Cart". Not synchronized.
     */
    public static void setCurrentScreen(String screen) {
        previousScreen = currentScreen;
        currentScreen = screen;
    }

    /** Where the product page being opened was reached from in search (suggestion, history, ...). */
    private volatile String searchSource;

    /**
     * The field is volatile, so a value set on one thread is seen by reads on other threads.
     */
    public void setSearchSource(String source) {
        searchSource = source;
    }

    public String getSearchSource() {
        return searchSource;
    }

    /**
     * Written under cartIdLock; an empty string means no current cart.
     */
    public void setCurrentCartId(String cartId) {
        synchronized (cartIdLock) {
            currentCartId = cartId;
        }
    }

    public String getCurrentCartId() {
        synchronized (cartIdLock) {
            // Maps the empty string to null, so callers test for null rather than for emptiness.
            if (!currentCartId.isEmpty()) {
                return currentCartId;
            }
            return null;
        }
    }

    /**
     * The cart-status event resets this to false, so it must be set again before each cart-status
     * event it should affect.
     */
    public void setCarrierOffered(boolean value) {
        Logger.e("CarrierActivation", "Setting CarrierActivation to:" + value);
        synchronized (carrierLock) {
            carrierOffered = value;
        }
    }

    /**
     * Read by logContextState, which sends it as the first value.
     */
    public void setActiveContext(String context) {
        synchronized (contextLock) {
            this.activeContext = context;
        }
    }

    public void setCarrierSelected(boolean value) {
        synchronized (carrierSelectedLock) {
            this.carrierSelected = value;
        }
    }

    /**
     * contains uses equals, so a null category matches only a pushed null.
     */
    public boolean containsCategory(String category) {
        synchronized (categoryLock) {
            return categoryStack.contains(category);
        }
    }

    public String popChatbotContext() {
        synchronized (chatbotLock) {
            if (!chatbotStack.isEmpty()) {
                return chatbotStack.pop();
            }
        }

        return null;
    }

    /**
     * Returns null when the stack is empty.
     */
    public String popReturn() {
        synchronized (returnLock) {
            if (!returnStack.isEmpty()) {
                return returnStack.pop();
            }
        }

        return null;
    }

    /**
     * Builds a GENERIC_CTA bundle, skipping each null value; the AR helpers call it with fixed
     * ids.
     */
    public void logGenericCtaWithActivation(String origin, String cta_id, String cta_msg, String context, String activationState, String url) {
        Bundle bundle = new Bundle();

        if (origin != null) {
            bundle.putString("ORIGIN", origin);
        }

        if (cta_id != null) {
            bundle.putString("cta_id", cta_id);
        }

        if (cta_msg != null) {
            bundle.putString("cta_msg", cta_msg);
        }

        if (context != null) {
            bundle.putString("context", context);
        }

        if (activationState != null) {
            bundle.putString("activation_state", activationState);
        }

        if (url != null) {
            bundle.putString("URL", url);
        }

        analyticsDelegate.trackCustomEvent("GENERIC_CTA", bundle);
    }

    /**
     * Same keys as logGenericCtaWithActivation, sent under GENERIC_CTA_DISPLAYED.
     */
    public void logGenericCtaDisplayed(String origin, String cta_id, String cta_msg, String context, String activationState, String url) {
        Bundle bundle = new Bundle();

        if (origin != null) {
            bundle.putString("ORIGIN", origin);
        }

        if (cta_id != null) {
            bundle.putString("cta_id", cta_id);
        }

        if (cta_msg != null) {
            bundle.putString("cta_msg", cta_msg);
        }

        if (context != null) {
            bundle.putString("context", context);
        }

        if (activationState != null) {
            bundle.putString("activation_state", activationState);
        }

        if (url != null) {
            bundle.putString("URL", url);
        }

        analyticsDelegate.trackCustomEvent("GENERIC_CTA_DISPLAYED", bundle);
    }

    /**
     * Derives coupon code, totals, line count, payment label and SKU list from the stored cart,
     * then sends them with the caller's flags, the checkout flags saved by logCartCheckout, and
     * lastDiscountState. Afterwards it resets carrierOffered to false. scs must not be null,
     * because getPromoCode reads it directly.
     */
    public void logCartStatus(ShoppingCart2 scs, String origin, boolean showcc, boolean shipsupported, boolean selected, boolean guest, String context, boolean primary, boolean express, String hubId) {
        String coupon_code = getPromoCode(scs);
        double cart_total = getCartTotal(scs);
        double shipping_cost = getShippingAmount(scs);
        double tax = getTaxAmount(scs);
        long num_items = getCartLineCount(scs);
        String payment_method = getPaymentMethod(scs);
        String sku = getCartSkus(scs);

        // Sends both the stored isSelected, isGuest, isPrimary and isExpress and the caller's
        // selected, guest, primary and express. The event thus carries the last checkout's values
        // alongside the current ones.
        analyticsDelegate.trackCartStatus(coupon_code, currency, cart_total, tax, shipping_cost, origin, num_items, payment_method, showcc, (showcc && carrierOffered), isSelected, isGuest, isPrimary, isExpress, lastDiscountState, selected, guest, sku, context, primary, express, hubId);

        // Goes through setCarrierOffered, so the reset takes carrierLock and writes a log line.
        this.setCarrierOffered(false);
    }

    /**
     * Purchase event for a submitted order. Cart values are read from the stored cart, so this
     * must run before the cart is deleted.
     */
    public void logCartStatus(ShoppingCart2 cart, String orderId, String source, boolean value4, String paymentType, String provider, String planId, String itemSummary, String priceSummary, String tradeIn) {
        // cart must not be null, because getPromoCode reads it directly. The saved checkout flags
        // are not sent here; lastDiscountState is.
        analyticsDelegate.trackPurchase(orderId, getCartId(cart), getCartTotal(cart), currency, getTaxAmount(cart), getShippingAmount(cart), getPromoCode(cart), getCartLineCount(cart), getCartSkus(cart), source, value4, paymentType, provider, planId, itemSummary, priceSummary, tradeIn, lastDiscountState);
    }

    public void trackResponse(Long transactionId) {
        analyticsDelegate.trackResponse(transactionId);
    }

    /**
     * Saves the four checkout flags for the next cart-status event, then sends the derived cart
     * values. cart must not be null, because getPromoCode reads it directly.
     */
    public void logCartCheckout(ShoppingCart2 cart, String origin, boolean showcc, boolean shipsupported, boolean isSelected, boolean isGuest, boolean isPrimary, boolean isExpress, boolean selected, boolean guest, String context, boolean primary, boolean express) {
        String shippingMethod = getShippingMethodName(cart);
        String cartId = getCartId(cart);
        double cartTotal = getCartTotal(cart);
        double tax = getTaxAmount(cart);
        double shippingCost = getShippingAmount(cart);
        String couponCode = getPromoCode(cart);
        long numItems = getCartLineCount(cart);
        String paymentMethod = getPaymentMethod(cart);
        String skus = getCartSkus(cart);
        this.isSelected = isSelected;
        this.isGuest = isGuest;
        this.isPrimary = isPrimary;
        this.isExpress = isExpress;
        analyticsDelegate.trackCartCheckout(shippingMethod, cartId, cartTotal, currency, tax, shippingCost, couponCode, numItems, paymentMethod, origin, showcc, showcc && carrierOffered, isSelected, isGuest, isPrimary, isExpress, lastDiscountState, selected, guest, skus, context, primary, express);
    }

    /**
     * The first offer list comes from the response's offer info and the second from its applied
     * offers. The cart total comes from the stored cart, 0.0 when null.
     */
    public void logCartAdded(String cpConfigTarget, int timesCalled, String cpProduct, String biline, EcomShoppingCart4 value1, boolean fromDiy, ShoppingCart2 value2, String category) {

        String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(value1));
        String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(value1));
        String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(value1));
        EcomCartOffersApplied offers = CoreUtils.getOffersApplied(value1);

        String replace = CoreUtils.join(CoreUtils.getOfferInfo(value1));
        String suggest = CoreUtils.join(CoreUtils.getAppliedOfferInfo(offers));

        Double cartTotal = getCartTotal(value2);
        analyticsDelegate.trackCartAdded(cpConfigTarget, timesCalled, cpProduct, biline, fromDiy, summ1, summ2, replace, summ3, suggest, cartTotal, category);
    }

    /**
     * hasOffers is true whenever an applied-offers object exists in the response.
     */
    public void logCartUpdated(ShoppingCart2 cart, EcomShoppingCart4 ecomCart) {
        String cartid = getCartId(cart);
        Double cartValue = getCartTotal(cart);
        long numItems = getCartLineCount(cart);

        String summ1 = CoreUtils.join(CoreUtils.getSummaryCodes(ecomCart));
        String summ2 = CoreUtils.join(CoreUtils.getSummaryTypes(ecomCart));
        String summ3 = CoreUtils.join(CoreUtils.getSummaryNames(ecomCart));
        EcomCartOffersApplied offers = CoreUtils.getOffersApplied(ecomCart);
        boolean hasOffers = offers != null;
        String offersInfo2 = CoreUtils.join(CoreUtils.getAppliedOfferInfo(offers));

        analyticsDelegate.trackCartUpdated(cartid, cartValue, numItems, summ1, summ2, summ3, offersInfo2, hasOffers);
    }

    public void logAccessibilityNode(String className, String origin,String text, int position) {
        analyticsDelegate.trackAccessibilityNode(className, origin,text, position);
    }

    /**
     * Sends two events: the search details, then an indexed "SearchResults" event carrying the
     * result count.
     */
    public void logSearchResults(String query, int result_count,String filter, int q1, int q2) {
        analyticsDelegate.trackSearchResults(query, result_count,filter,q1, q2);
        analyticsDelegate.trackIndexedEvent("SearchResults", result_count, "");
    }

    /**
     * Sends the named event with an empty bundle.
     */
    public void logBundleEvent(String event) {
        Bundle bundle = new Bundle();
        analyticsDelegate.trackCustomEvent(event, bundle);
    }

    /**
     * Replays the cached event as a remove-from-cart with the given source, then removes it.
     * Returns false when the key is null or nothing is cached under it.
     */
    public boolean restoreCachedEventWithCart(Long timeIn, String source) {
        if (timeIn != null) {
            PendingCartEvent item = this.pendingEvents.get(timeIn);
            if (item != null) {
                this.removeFromCartAsync(item.productId, item.origin, item.eventKey, item.detail, item.extra, item.cartId, source);
                // The replay thread already holds the values, so removing the entry after starting
                // it does not affect that event.
                pendingEvents.remove(timeIn);
                return true;
            }
        }
        return false;
    }

    /**
     * Replays the cached event as an add-to-cart and removes it. Returns false when the key is
     * null or nothing is cached under it.
     */
    public boolean restoreCachedEvent(Long timeIn) {
        if (timeIn != null) {
            PendingCartEvent item = this.pendingEvents.get(timeIn);
            if (item != null) {
                this.addToCartAsync(item.productId, item.origin, item.eventKey, item.detail, item.extra, item.cartId);
                pendingEvents.remove(timeIn);
                return true;
            }
        }
        return false;
    }

    public void removeCachedEvent(Long time) {
        if (time != null) {
            pendingEvents.remove(time);
        }
    }

    /**
     * Returns the fourth stored value, which a replay passes as cpName; null when nothing is
     * cached.
     */
    public String getCachedEventName(Long timeIn) {
        if (timeIn != null) {
            PendingCartEvent item = pendingEvents.get(timeIn);
            if (item != null) {
                return item.detail;
            }
        }
        return null;
    }

    /**
     * Returns the fifth stored value, which a replay passes as origin; null when nothing is
     * cached.
     */
    public String getCachedEventDetail(Long timeIn) {
        if (timeIn != null) {
            PendingCartEvent item = pendingEvents.get(timeIn);
            if (item != null) {
                return item.extra;
            }
        }
        return null;
    }

    /**
     * Mirrors addToCartAsync for removal and adds source and category to the event. With no
     * Product row it falls back to logAddToCartFromOffer, which sends an add-to-cart event.
     */
    public void removeFromCartAsync(String productId, final String biline, final Long timeIn, final String cpName,final String origin, final String cartId, final String source) {
        final String scs = productId;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                Product product = ProductDbHelper.getInstance().getProduct(scs);

                Long numSkusInCart = countSkuInCart(scs, cartId);
                Float price = getProductPriceOrZero(product);
                Float priceDiff = getPriceDifference(product);
                String category = getProductTaxonomyPath(product);

                if (product == null) {
                    logAddToCartFromOffer(scs, biline, cpName, origin, false, getProductTaxonomyPath(product), numSkusInCart, price, priceDiff, cartId);
                } else {
                    Logger.e("BaseAnalyticsHelper", "Handling remove from cart using product");
                    Double price1 = getProductPriceValue(product);
                    if (price1 == null) {
                        price1 = new Double(0.0);
                    }
                    Long quantity = timeIn;
                    if (timeIn == null) {
                        quantity = new Long(1);
                    }

                    if (product != null) {
                        analyticsDelegate.trackRemoveFromCart(quantity, cpName, product.getProductName(), product.getProductId(), biline, origin, quantity * price1,
                                price1,
                                currency,
                                isPdpConfigurator(product),
                                source,
                                category,
                                numSkusInCart, price,
                                priceDiff);

                        // As on the add path, a click event follows only while a current cart id
                        // is set.
                        if (getCurrentCartId() != null) { // was not empty on last check
                            addToCartClickAsync(price1, cartId, product.getProductId(), cpName, isPdpConfigurator(product), getProductTaxonomyPath(product), product.getProductName());
                        }
                    }
                }

            }
        });
        t.start();
    }

    public void logStringIntPair(String a, String b, String c, String d, int num, double price) {
        analyticsDelegate.trackStringIntPair(a, b, c,d,num, price);
    }
    public void logMultiParam(String a, String b, String c, String d, int num, double price) {
        analyticsDelegate.trackMultiParam(a, b, c, d, num, price);
    }

    /**
     * Sends nothing for a null or empty list. Items redeemed at least once count as redeemed and
     * all others as available, and each group's sales-pitch lists are joined. Example: one
     * redeemed item with pitch ["A"] and two available items without pitches give redeemed_count 1
     * and available_count 2, and only redeemed_categories is added.
     */
    public void logCouponEvent(String origin, List<EcomCouponItemInfo> coupon_item_info) {
        if (coupon_item_info != null && !coupon_item_info.isEmpty()) {
            int redeemed_count = 0;
            List<String> redeemedCategories = new ArrayList<>();
            int available_count = 0;
            List<String> availableCategories = new ArrayList<String>();

            for (EcomCouponItemInfo item : coupon_item_info) {
                if (item.coupon_redeemed_count_by_user > 0) {
                    redeemed_count++;
                    if (item.sales_pitch != null && !item.sales_pitch.isEmpty()) {
                        redeemedCategories.addAll(item.sales_pitch);
                    }
                } else {
                    available_count++;
                    if (item.sales_pitch != null && !item.sales_pitch.isEmpty()) {
                        availableCategories.addAll(item.sales_pitch);
                    }
                }
            }

            String redeemedList = CoreUtils.join(redeemedCategories);
            String availableList = CoreUtils.join(availableCategories);

            Map<String, Object> couponParams = new HashMap();

            couponParams.put("ORIGIN", origin);
            couponParams.put("redeemed_count", redeemed_count);
            couponParams.put("available_count", available_count);
            // A category key is left out when its joined text is empty.
            if (!TextUtils.isEmpty(redeemedList)) {
                couponParams.put("redeemed_categories", redeemedList);
            }

            if (!TextUtils.isEmpty(availableList)) {
                couponParams.put("available_categories", availableList);
            }

            logEventWithParams("GET_20K_COUPON", couponParams);
        }
    }

    /**
     * For the origins CATEGORY_LIST, PDP, PDP_CONFIGURATOR and product_list, adds the top of the
     * category stack as item_category when there is one. A null origin becomes "HOME". Example:
     * origin "PDP" with "Phones" on top gives ORIGIN=PDP and item_category=Phones.
     */
    public void addOriginToBundle(String origin, Bundle bundle) {
        if (origin == null || (!origin.equals("CATEGORY_LIST")
                && !origin.equals("PDP")
                && !origin.equals("PDP_CONFIGURATOR") && !origin.equals("product_list"))) {

            if (origin == null) {
                origin = "HOME";
            }

        } else {
            Logger.e("FA", "Adding to origin:" + origin + " with category:" + peekCategory());
            if (peekCategory() != null) {
                bundle.putString("item_category", peekCategory());
            }
        }

        // After the null default above, origin is non-null here, so ORIGIN is always put.
        if (origin != null) {
            bundle.putString("ORIGIN", origin);
        }
    }

    public void logLabeledEvent(String value1, String value2) {
        analyticsDelegate.trackLabeledEvent(value1, value2);
    }

    public void logToggleEvent(String value1, String value2, boolean value3) {
        analyticsDelegate.trackToggleEvent(value1, value2, value3);
    }

    public void logFlaggedPair(boolean value1, String value2, String value3, boolean value4) {
        analyticsDelegate.trackFlaggedPair(value1, value2, value3, value4);
    }

    /**
     * Null values are skipped, and an amount of exactly 0.0 is left out as well.
     * check_for_discount is always added.
     */
    public void logGenericCtaWithReason(String origin, String cta_id, String cta_msg, String context, String reason, String store, double amount, String offerType, boolean checkForDiscount) {
        Bundle bundle = new Bundle();

        if (origin != null) {
            bundle.putString("ORIGIN", origin);
        }

        if (cta_id != null) {
            bundle.putString("cta_id", cta_id);
        }

        if (cta_msg != null) {
            bundle.putString("cta_msg", cta_msg);
        }

        if (context != null) {
            bundle.putString("context", context);
        }

        if (reason != null) {
            bundle.putString("REASON", reason);
        }

        if (store != null) {
            bundle.putString("store", store);
        }

        if (amount != 0.0) {
            bundle.putDouble("amount", amount);
        }

        if (offerType != null) {
            bundle.putString("offer_type", offerType);
        }

        bundle.putBoolean("check_for_discount", checkForDiscount);
        analyticsDelegate.trackCustomEvent("GENERIC_CTA", bundle);
    }

    /** The order cancel dialog was shown for a line item, the given seconds after the order was placed. */
    public void logCancelDialogShown(String origin, String itemStatus, long secondsSinceOrder, String skus, String orderId,
                                     String lineItemId, boolean tradeIn, String skuType) {
        analyticsDelegate.trackCustomEvent("ORDER_CANCEL_DIALOG", cancelBundle(origin, itemStatus, secondsSinceOrder, skus,
                orderId, lineItemId, tradeIn, skuType));
    }

    /** A cancel was sent for a line item, with its reason code. */
    public void logCancelSubmitted(String origin, String itemStatus, long secondsSinceOrder, String skus, String orderId,
                                   String lineItemId, String reasonCode, boolean tradeIn, String skuType, boolean discountFlow) {
        // The submitted event carries the same fields as the dialog event, plus reason_code and
        // discount_flow.
        Bundle bundle = cancelBundle(origin, itemStatus, secondsSinceOrder, skus, orderId, lineItemId, tradeIn, skuType);
        bundle.putString("reason_code", reasonCode);
        bundle.putBoolean("discount_flow", discountFlow);
        analyticsDelegate.trackCustomEvent("ORDER_CANCEL_SUBMITTED", bundle);
    }

    /**
     * Puts every value, nulls included, unlike the generic CTA builders, which skip null values.
     */
    private static Bundle cancelBundle(String origin, String itemStatus, long secondsSinceOrder, String skus, String orderId,
                                       String lineItemId, boolean tradeIn, String skuType) {
        Bundle bundle = new Bundle();
        bundle.putString("ORIGIN", origin);
        bundle.putString("item_status", itemStatus);
        bundle.putLong("seconds_since_order", secondsSinceOrder);
        bundle.putString("skus", skus);
        bundle.putString("order_id", orderId);
        bundle.putString("line_item_id", lineItemId);
        bundle.putBoolean("trade_in", tradeIn);
        bundle.putString("sku_type", skuType);
        return bundle;
    }

    /**
     * Each key is added only for a non-null value.
     */
    public void logPromoAddressCheck(String promoId, String response, String resultCode) {
        Bundle bundle = new Bundle();

        if (promoId != null) {
            bundle.putString("PROMO_ID", promoId);
        }

        if (response != null) {
            bundle.putString("RESPONSE", response);
        }

        if (resultCode != null) {
            bundle.putString("RESULT_CODE", resultCode);
        }

        analyticsDelegate.trackCustomEvent("PROMO_FORM_ADDRESS_CHECK", bundle);
    }

    public void logIntent(Intent intent) {
        analyticsDelegate.trackIntent(intent);
    }

    /** Logs one key and value (such as force_upgrade: v3_upgrade). */
    public void logPairV(String key, String value) {
        // Makes the same delegate call as logKeyValue.
        analyticsDelegate.trackKeyValue(key, value);
    }

    public void logTimingEvent(String value1, long value2, long value3, boolean value4) {
        analyticsDelegate.trackTimingEvent(value1, value2, value3, value4);
    }

    public void logMessageEvent(String value1) {
        analyticsDelegate.trackMessageEvent(value1);
    }

    /**
     * Parses a JSON event with Gson, normalizes its name, converts each typed parameter into a
     * Bundle entry and sends the result. Null input sends nothing, and a parse failure is logged
     * with nothing sent.
     */
    public void logJsonEvent(String json) {
        if (json == null) {
            return;
        }

        Logger.e("BaseAnalyticsHelper", "JSON String:" + json);
        try {
            JsonEvent event = new GsonBuilder().create().fromJson(json, JsonEvent.class);
            if (event != null) {
                // event names are sent with underscores instead of path separators and dashes
                String eventName = event.name;
                if (eventName != null) {
                    // Example: "/shop/my-cart" becomes "shop/my-cart", then "shop_my_cart". An
                    // empty name throws in charAt and is caught below, so no event is sent. A null
                    // name skips this block and is sent as null.
                    if (eventName.charAt(0) == '/') {
                        eventName = eventName.replaceFirst("/", "");
                    }
                    eventName = eventName.replaceAll("/", "_").replaceAll("-", "_");
                }

                Bundle bundle = new Bundle();
                if (event.params != null && !event.params.isEmpty()) {
                    for (JsonEventParam param : event.params) {
                        // Parameters with a null key or an empty value are skipped.
                        if (param != null && param.key != null && !TextUtils.isEmpty(param.value)) {
                            // A missing type means string; a type matching none of the branches is
                            // dropped.
                            if (param.type == null || param.type.equalsIgnoreCase("string")) {
                                bundle.putString(param.key, param.value);
                            } else if (param.type.equalsIgnoreCase("integer") || param.type.equalsIgnoreCase("long")) {
                                try {
                                    Long longValue = Long.parseLong(param.value);
                                    bundle.putLong(param.key, longValue);
                                } catch (Exception e) {
                                    Logger.e("BaseAnalyticsHelper", "Got exception parsing an integer param:" + param.value);
                                }
                            } else if (param.type.equalsIgnoreCase("double") || param.type.equalsIgnoreCase("float")) {
                                try {
                                    Double doubleValue = Double.parseDouble(param.value);
                                    bundle.putDouble(param.key, doubleValue);
                                } catch (Exception e) {
                                    Logger.e("BaseAnalyticsHelper", "Got exception parsing an float param:" + param.value);
                                }
                            } else if (param.type.equalsIgnoreCase("boolean")) {
                                try {
                                    // parseBoolean does not throw: "true" in any letter case gives
                                    // true, and any other text gives false.
                                    Boolean boolValue = Boolean.parseBoolean(param.value);
                                    bundle.putBoolean(param.key, boolValue);
                                } catch (Exception e) {
                                    Logger.e("BaseAnalyticsHelper", "Got exception parsing an float param:" + param.value);
                                }
                            }
                        }
                    }
                }

                analyticsDelegate.trackJsonEvent(eventName, bundle);
            }
        } catch (Exception e) {
            Logger.error("BaseAnalyticsHelper", "Exception parsing jsonstring event", e);
        }
    }

    public void logFlagsSix(String value1, boolean value2, boolean value3, boolean value4, boolean value5, boolean value6) {
        analyticsDelegate.trackFlagsSix(value1, value2, value3, value4, value5, value6);
    }

    public void logFlaggedEvent(String value1, String value2, boolean value3) {
        analyticsDelegate.trackFlaggedEvent(value1, value2, value3);
    }

    /**
     * value2 must not be null. The effective price, or -1.0 when unknown, is sent as both value
     * and price.
     */
    public void logProductAction(String value1, Product value2, String value3, String value4) {
        Double eventProdVal = this.getProductPriceValue(value2);
        String category = this.getProductTaxonomyPath(value2);
        analyticsDelegate.trackProductAction(value1, value3, value2.getProductName(), value2.getProductId(), value4, eventProdVal, eventProdVal, currency, category);
    }

    public void logProductDetail(String value1, Product value2, String value3, String value4) {
        Double eventProdVal = this.getProductPriceValue(value2);
        String category = this.getProductTaxonomyPath(value2);
        analyticsDelegate.trackProductDetail(value1, value3, value2.getProductName(), value2.getProductId(), value4, eventProdVal, eventProdVal, currency, category);
    }

    public void logReferralShare(String channel, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("Channel", channel);
        Date date = new Date();
        // The Date is passed as its toString() text together with an ISO pattern. Whatever
        // ServerClock.convertFormat returns for that input is sent as the date and the time.
        map.put("Date", ServerClock.convertFormat(date.toString(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        map.put("Time", ServerClock.convertFormat(date.toString(), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm:ss"));
        map.put("user_id", userId);
        logEventWithParams("Referral_Share_Click", map);
    }

    public void logDetailedEvent(String value1, String value2, long value3, String value4, String value5, String value6, String value7, boolean value8, String value9, boolean value10) {
        analyticsDelegate.trackDetailedEvent(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
    }

    public void logStartEvent() {
        analyticsDelegate.trackStartEvent();
    }

    public void logStopEvent() {
        analyticsDelegate.trackStopEvent();
    }

    public void logExtendedEvent(String value1, String value2, long value3, String value4, String value5, String value6, String value7, boolean value8) {
        analyticsDelegate.trackExtendedEvent(value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void logStringSetEvent(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        analyticsDelegate.trackStringSetEvent(value1, value2, value3, value4, value5, value6, value7);
    }

    public void logTextEvent(String value1) {
        analyticsDelegate.trackTextEvent(value1);
    }

    public void logLabelEvent(String value1) {
        analyticsDelegate.trackLabelEvent(value1);
    }

    public void logRefreshEvent() {
        analyticsDelegate.trackRefreshEvent();
    }

    public void logListItemEvent(String value1, String value2, String value3, String value4, String value5, int value6, String value7, String value8, String value9) {
        analyticsDelegate.trackListItemEvent(value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void logChatbotInitiate(String origin) {
        Bundle bundle = new Bundle();
        this.addOriginToBundle(origin, bundle);
        analyticsDelegate.trackCustomEvent("CHATBOT_INTIATE", bundle);
    }

    public void logChatbotRedirect(String origin, String url) {
        Bundle bundle = new Bundle();
        this.addOriginToBundle(origin, bundle);
        if (url != null) {
            bundle.putString("URL", url);
        }
        analyticsDelegate.trackCustomEvent("CHATBOT_REDIRECT", bundle);
    }

    public void logContextState(boolean value1, boolean value2, boolean value3, String value4, boolean value5, boolean value6, boolean value7, String value8, boolean value9, boolean value10) {
        // activeContext and lastDiscountState come from stored state; the caller supplies the
        // remaining values.
        analyticsDelegate.trackContextState(activeContext, value1, value2, value3, lastDiscountState, value4, value5, value6, value7, value8, value9, value10);
    }

    public void logBooleanEvent(String value1, boolean value2) {
        analyticsDelegate.trackBooleanEvent(value1, value2);
    }

    public void logActionEvent(String value1, String value2) {
        analyticsDelegate.trackActionEvent(value1, value2);
    }

    /** The web sign-in ended without success; the reason is "back" or "canceled". */
    public void trackAuthCancel(String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        logEventWithParams("auth_cancel", map);
    }

    /** The web sign-in or password check succeeded. */
    public void trackAuthSuccess() {
        logEventWithParams("auth_success", null);
    }

    /** The bottom-navigation section the user is in (e.g. "Home"). */
    public static void setCurrentSection(String section) {
        currentSection = section;
    }

    /** The tab the user is on within the current section. */
    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }

    /** The product the user is looking at. */
    public static void setProductName(String name) {
        productName = name;
    }

    /** The page the user is on, sent with each screen's events: its name, section and type. */
    private String pageName;
    private String pageSection;
    private String pageType;
    private String userSegment;

    public void setPageName(String name) { pageName = name; }

    public void setPageSection(String section) { pageSection = section; }

    public void setPageType(String type) { pageType = type; }

    public void clearPageName() { pageName = null; }

    public void clearPageSection() { pageSection = null; }

    public void clearPageType() { pageType = null; }

    /** The page's title and channel, sent with its events as its name is. */
    private String pageTitle;
    private String pageChannel;

    public void setPageTitle(String title) { pageTitle = title; }

    public void setPageChannel(String channel) { pageChannel = channel; }

    public void clearPageTitle() { pageTitle = null; }

    public void clearPageChannel() { pageChannel = null; }

    /** A product was taken out of the wishlist on this screen (origin) of this page. */
    public void trackRemoveFromWishlist(String origin, com.sec.android.milksdk.core.db.model.greenDaoModel.Product product,
                                        String page, String productId) {
        // A null product sends product_name as null. page_title and channel are whatever the page
        // setters last stored, or null after clearing.
        Map<String, Object> map = new HashMap<>();
        map.put("origin", origin);
        map.put("page", page);
        map.put("product_id", productId);
        map.put("product_name", product == null ? null : product.getProductName());
        map.put("page_title", pageTitle);
        map.put("channel", pageChannel);
        logEventWithParams("remove_from_wishlist", map);
    }

    /** A call to action was shown (as trackClick records its click). */
    public void trackImpression(String page, String cta, String productId, String category, String origin, String value) {
        // Same keys as trackClick, sent as "impression".
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("cta", cta);
        map.put("product_id", productId);
        map.put("category", category);
        map.put("origin", origin);
        map.put("value", value);
        logEventWithParams("impression", map);
    }

    /** A home-screen tab was chosen. */
    public void trackTabSelected(String tabKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", tabKey);
        logEventWithParams("tab_selected", map);
    }

    /** The user segment (for the For You offers) sent with the app's resume. */
    public void setUserSegment(String segment) { userSegment = segment; }

    /**
     * Sends the stored segment and the static currentSection; either is null if never set.
     */
    public void trackAppResume() {
        Map<String, Object> map = new HashMap<>();
        map.put("segment", userSegment);
        map.put("section", currentSection);
        logEventWithParams("app_resume", map);
    }

    public void trackFirstAppOpen() {
        logEventWithParams("first_app_open", null);
    }

    /** The user answered a permission request, after a rationale or not. */
    public void trackPermissionResult(boolean granted, String permission, String origin, boolean rationaleShown) {
        // granted and rationale_shown go into the map as Boolean values.
        Map<String, Object> map = new HashMap<>();
        map.put("permission", permission);
        map.put("granted", granted);
        map.put("origin", origin);
        map.put("rationale_shown", rationaleShown);
        logEventWithParams("permission_result", map);
    }

    public void trackPermissionDenied(String permission, String origin, boolean rationaleShown) {
        // Sends the same permission_result event with granted set to false.
        trackPermissionResult(false, permission, origin, rationaleShown);
    }

    public void trackClick(String page, String cta, String productId, String category, String origin, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("cta", cta);
        map.put("product_id", productId);
        map.put("category", category);
        map.put("origin", origin);
        map.put("value", value);
        logEventWithParams("click", map);
    }

    /** A step of the in-app update (shown, accepted, dismissed, downloaded) with its type and priority. */
    public void trackAppUpdateEvent(String event, Map<String, Object> data) {
        logEventWithParams(event, data);
    }

    /** A screen state (a view of a page) with its data. */
    public void trackState(String state, Map<String, Object> data) {
        logEventWithParams(state, data);
    }

    /**
     * intent must not be null. A missing referrer extra is sent as null.
     */
    public void trackInstallReferrer(android.content.Intent intent) {
        Map<String, Object> map = new HashMap<>();
        map.put("referrer", intent.getStringExtra("referrer"));
        logEventWithParams("install_referrer", map);
    }

    public void trackCampaignSource(String source, String medium, String campaign, String term, String content,
                                    String id, String gclid) {
        // All seven values go into the map, nulls included.
        Map<String, Object> map = new HashMap<>();
        map.put("utm_source", source);
        map.put("utm_medium", medium);
        map.put("utm_campaign", campaign);
        map.put("utm_term", term);
        map.put("utm_content", content);
        map.put("utm_id", id);
        map.put("gclid", gclid);
        logEventWithParams("campaign_source", map);
    }

    /** An option of a product option group (carrier activation, ...) was picked: its key and value. */
    public void trackOptionSelected(String optionKey, String optionValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("option_key", optionKey);
        map.put("option_value", optionValue);
        logEventWithParams("option_selected", map);
    }

    /** A category/action event (the page's video taps). */
    public void trackEvent(String category, String action) {
        // The label and the three extra values are sent as null.
        trackEvent(category, action, null, null, null, null);
    }

    /** The product page's events: a category/action/label event with up to three more values. */
    public void trackEvent(String category, String action, String label, String value1, String value2, String value3) {
        // Also attaches pageType and pageSource from their setters; clearPageData sets both to
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("action", action);
        map.put("label", label);
        map.put("value1", value1);
        map.put("value2", value2);
        map.put("value3", value3);
        map.put("page_type", pageType);
        map.put("page_source", pageSource);
        logEventWithParams("event", map);
    }

    /**
     * Per-name counters read by trackPriceChange, guarded by the instance monitor that
     * logEventWithParams also holds.
     */
    private final Map<String, Integer> counters = new HashMap<>();

    public synchronized void incrementCounter(String name, int by) {
        Integer count = counters.get(name);
        // A missing name starts from 0: incrementing "x" by 2 and then by 3 gives 5. A negative by
        // decrements.
        counters.put(name, (count == null ? 0 : count) + by);
    }

    public void trackPriceChange(String event, String page, String campaignId, String oldPrice, String newPrice) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("campaign_id", campaignId);
        map.put("old_price", oldPrice);
        map.put("new_price", newPrice);
        // Read under the same monitor as incrementCounter. The count is null for an event name
        // never incremented; nothing in this class resets the counters.
        synchronized (this) {
            map.put("count", counters.get(event));
        }
        logEventWithParams(event, map);
    }

    /**
     * product is the static productName, which is null after clearProductData.
     */
    public void trackAddToCart(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("product", productName);
        logEventWithParams("add_to_cart", map);
    }

    public void trackError(String action, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("page", page);
        logEventWithParams("error", map);
    }

    /**
     * pageSource is sent by trackEvent; checkoutSource is only stored and returned by its getter.
     */
    private String pageSource;
    private String checkoutSource;

    public void setPageSource(String source) { pageSource = source; }

    public void setCheckoutSource(String source) { checkoutSource = source; }

    public String getCheckoutSource() { return checkoutSource; }

    /** The campaign (utm_campaign) and channel (utm_source) the app was opened from, or null. */
    public String getCampaignId() { return campaignName; }

    /**
     * Returns the static campaignSource, null until something assigns it.
     */
    public String getChannel() { return campaignSource; }

    public void clearProductData() { productName = null; }

    /**
     * Clears name, section, type and source, but leaves title, channel and productName as they
     * are.
     */
    public void clearPageData() {
        clearPageName();
        clearPageSection();
        clearPageType();
        pageSource = null;
    }

    /**
     * Same fields as trackPincodeFailure, sent as "pincode_check".
     */
    public void trackPincodeCheck(String productId, String pincode, String eventAction, String eventLabel, String code, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("pincode", pincode);
        map.put("action", eventAction);
        map.put("label", eventLabel);
        map.put("code", code);
        map.put("message", message);
        logEventWithParams("pincode_check", map);
    }

    /**
     * Same fields as trackPincodeCheck, sent as "pincode_failure".
     */
    public void trackPincodeFailure(String productId, String pincode, String eventAction, String eventLabel, String code, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("pincode", pincode);
        map.put("action", eventAction);
        map.put("label", eventLabel);
        map.put("code", code);
        map.put("message", message);
        logEventWithParams("pincode_failure", map);
    }

    /**
     * Sends the static productName, which is null after clearProductData.
     */
    public void trackWhereToBuy() {
        Map<String, Object> map = new HashMap<>();
        map.put("product", productName);
        logEventWithParams("where_to_buy", map);
    }

    /**
     * Both video events share videoParams; the position is in milliseconds.
     */
    public void trackVideoProgress(String player, String url, String page, String productId, int positionMillis, double percentage) {
        logEventWithParams("video_progress", videoParams(player, url, page, productId, positionMillis, percentage));
    }

    public void trackVideoClose(String player, String url, String page, String productId, int positionMillis, double percentage) {
        logEventWithParams("video_close", videoParams(player, url, page, productId, positionMillis, percentage));
    }

    /**
     * Builds a new map for each call, so the two video events never share parameter state.
     */
    private Map<String, Object> videoParams(String player, String url, String page, String productId, int positionMillis, double percentage) {
        Map<String, Object> map = new HashMap<>();
        map.put("player", player);
        map.put("url", url);
        map.put("page", page);
        map.put("product_id", productId);
        map.put("position_ms", positionMillis);
        map.put("percentage", percentage);
        return map;
    }
}
