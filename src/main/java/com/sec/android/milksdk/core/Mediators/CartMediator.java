/*
 * Turns screen calls into request events on the platform bus and matches the answers back by
 * transaction id. loadCart and addToCart record the request's id in pending, call every listener's
 * onRequestStart, and then post. handleEvent, which hears only AddToCartEvent, drops any event
 * whose id is not pending and removes the id, so each request is answered once. Every posting
 * method sends nothing and returns null while mEventProcessor is null. The line-item classes
 * follow the radon_api_version_prefix config value.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.AddToCartRequest;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.ecomm.event.AddToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.event.CreateCartRequest;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cart provider the app registers at start: screens ask it to load the user's cart (e.g.
 * after a sign-in) and hear the result through CartListener. The request goes on the bus to
 * EcommManager, which creates the cart and answers with an AddToCartEvent (success, or failure
 * with the server's code); only answers to this mediator's own requests reach the listeners.
 */
public class CartMediator extends BaseManager {

    public interface CartListener {
        /**
         * Called on the caller's thread, once per request, before the request is posted.
         */
        default void onRequestStart() {
        }

        void onAddToCartSuccess(Long requestId, String cartId);

        void onAddToCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode);
    }

    /**
     * Copy-on-write, so a callback may register or unregister listeners while a loop here is
     * iterating.
     */
    private final List<CartListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Ids of this mediator's requests that have not been answered yet. It is a concurrent set
     * because the senders and handleEvent may run on different threads.
     */
    private final Set<Long> pending = ConcurrentHashMap.newKeySet();

    public CartMediator() {
        super("CartMediator");
    }

    public void registerListener(CartListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CartListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the cart: asks EcommManager for a new cart of this type ("B2C", ...) with these line
     * items (null: none), for this postal code, flushing the old one if asked. CreateCartRequest's
     * fields are handed on by position (promoCodes is the type, storeId the postal code, channel
     * the flush flag). Returns the request id the listeners' answer carries, or null before the
     * mediator is registered (nothing is sent then).
     */
    public Long loadCart(List<?> lineItems, String type, String postalCode, boolean flush) {
        if (mEventProcessor == null) {
            return null;
        }
        CreateCartRequest request = new CreateCartRequest();
        request.lineItems = lineItems;
        request.promoCodes = type;
        request.storeId = postalCode;
        request.channel = flush;
        // The id is added before posting, so an answer that arrives at once is already recognized
        // by handleEvent.
        pending.add(request.getTransactionId());
        for (CartListener listener : listeners) {
            listener.onRequestStart();
        }
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    /**
     * Adds these line items (EcomCartLineItemPayload on the "v1" API, EcomCartLineItemPayloadV4
     * otherwise, as EcommManager reads them) to the cart of this purchase flow (cartId null: the
     * flow's current cart), with the request's options and context. The listeners hear the answer
     * as for loadCart. Returns the request id, or null before the mediator is registered.
     */
    @SuppressWarnings("unchecked")
    public Long addToCart(String cartId, EcomFlowTemplate template, List<?> lineItems, String requestOptions,
                          String requestContext, boolean withoutSku, CompositeCartLineItem compositeCartLineItem) {
        if (mEventProcessor == null) {
            return null;
        }
        AddToCartRequest request = new AddToCartRequest();
        request.cartId = cartId;
        request.flowTemplate = template;
        // A value of "v1" (any case) fills lineItems; any other value, or a missing one (default
        // ""), fills lineItemsV4. The cast is unchecked, so callers must pass the payload class
        // that matches this test.
        if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")) {
            request.lineItems = (List<EcomCartLineItemPayload>) lineItems;
        } else {
            request.lineItemsV4 = (List<EcomCartLineItemPayloadV4>) lineItems;
        }
        request.requestOptions = requestOptions;
        request.requestContext = requestContext;
        request.withoutSku = withoutSku;
        request.compositeCartLineItem = compositeCartLineItem;
        // As in loadCart, the id is recorded before the post so the answer can be matched.
        pending.add(request.getTransactionId());
        for (CartListener listener : listeners) {
            listener.onRequestStart();
        }
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    /**
     * Adds one of the SKU to the flow's current cart (as addToCart, with the line item of the API
     * version EcommManager reads). Returns the request id, or null before the mediator is registered.
     */
    public Long addSku(String sku) {
        List<Object> items = new ArrayList<>();
        // Uses the same version test as addToCart, so the item built here has the class addToCart
        // casts to. The quantity is always 1.
        if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")) {
            EcomCartLineItemPayload item = new EcomCartLineItemPayload();
            item.skuId = sku;
            item.quantity = 1;
            items.add(item);
        } else {
            EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
            item.skuId = sku;
            item.quantity = 1;
            items.add(item);
        }
        // No cart id, so the flow's current cart is used, with the unknown flow template and no
        // options, context or composite item.
        return addToCart(null, EcomFlowTemplate.unknown, items, null, null, false, null);
    }

    /** Takes these line items out of the flow's current cart. Returns the request id, or null before registration. */
    public Long removeLineItems(List<String> lineItemIds) {
        // Unlike loadCart and addToCart, no id goes into pending and no onRequestStart is sent, so
        // handleEvent ignores any AddToCartEvent carrying this request's id.
        if (mEventProcessor == null) {
            return null;
        }
        com.sec.android.milksdk.core.ecomm.event.DeleteLineItemsRequest request =
                new com.sec.android.milksdk.core.ecomm.event.DeleteLineItemsRequest();
        request.lineItemIds = lineItemIds;
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    /** The carts stored on the device. */
    public List<ShoppingCart2> getCarts() {
        // Read from the local database; nothing is posted on the bus.
        return CartDbHelper2.getInstance().getShoppingCarts();
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // Only AddToCartEvent is registered, and this cast treats it as a BaseEvent.
        BaseEvent result = (BaseEvent) event;
        // remove both tests for and consumes the id, so an event for another component's request,
        // or a second event for the same id, stops here.
        if (!pending.remove(result.getTransactionId())) {
            return;
        }
        for (CartListener listener : listeners) {
            if (result.success) {
                listener.onAddToCartSuccess(result.getTransactionId(), result.getCartId());
            } else {
                // A missing HTTP code is reported as -1. For example, success false with errorCode
                // null calls onAddToCartError(id, cartId, errorReason, errorMsg, -1).
                listener.onAddToCartError(result.getTransactionId(), result.getCartId(), result.errorReason,
                        result.errorMsg, result.errorCode == null ? -1 : result.errorCode);
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        // Only AddToCartEvent is subscribed; other result events never reach handleEvent.
        events.add(AddToCartEvent.class);
        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        // No signals are subscribed, which is why handleSignal is empty.
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
