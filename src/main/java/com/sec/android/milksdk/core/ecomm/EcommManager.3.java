package com.sec.android.milksdk.core.ecomm;

import android.content.Intent;
import android.util.Pair;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.auth.events.AuthEvent;
import com.sec.android.milksdk.auth.events.SignedInEvent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.ShippingAddressDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.events.actions.BaseEvent;
import com.sec.android.milksdk.core.ecomm.events.actions.MessageEvent;
import com.sec.android.milksdk.core.ecomm.events.actions.OtpSendResultEvent;
import com.sec.android.milksdk.core.ecomm.events.actions.OtpValidateResultEvent;
import com.sec.android.milksdk.core.ecomm.events.actions.StatusMessageEvent;
import com.sec.android.milksdk.core.ecomm.events.actions.SyndicateProductsGfeRequest;
import com.sec.android.milksdk.core.ecomm.events.actions.SyndicateProductsRequest;
import com.sec.android.milksdk.core.ecomm.events.actions.TransactionForExchangeRequest;
import com.sec.android.milksdk.core.ecomm.events.actions.UmbrellaTnCRequest;
import com.sec.android.milksdk.core.ecomm.events.models.ShippingOption;
import com.sec.android.milksdk.core.ecomm.results.orders.OrderContainerResultEvent;
import com.sec.android.milksdk.core.ecomm.results.orders.OrderDetailsResultEvent;
import com.sec.android.milksdk.core.ecomm.results.orders.OrderListResultEvent;
import com.sec.android.milksdk.core.ecomm.results.orders.OrderSearchResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpSendResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpValidateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsGfeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciTransactionForExchangeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.sec.android.milksdk.core.util.IntentActions;

public class EcommManager extends BaseManager implements CartListener {
    private static final String TAG;
    private boolean initialized = false;
    public BaseAnalyticsHelper analyticsHelper;
    AuthLogger eventLogger;
    private EcomShippingInfoPayload shippingInfo = null;
    private int retryCount = 0;
    EventMediator mediator2;
    private CartActions cartActions = new CartActions();
    private OrderRequests orderRequests = new OrderRequests();
    private final InventoryRequests inventoryRequests = new InventoryRequests();

    private boolean hasSupportedAuthType() {
        // Reads the last sticky sign-in event; with no sign-in yet it is null and the result is
        // false.
        AuthEvent authEvent = (SignedInEvent) this.mEventProcessor.getStickyEvent(SignedInEvent.class);
        // Only auth types 4 and 2 count as supported.
        return authEvent != null && ((((SignedInEvent.SignedInPayload) authEvent.getPayload()).getAuthType() == 4) || ((SignedInEvent.SignedInPayload) authEvent.getPayload()).getAuthType() == 2);
    }

    /**
     * Only the first stored cart is checked, and only its first line item with HA delivery
     * triggers a request; the method then returns true. It returns false for a null service type,
     * no cart, or no matching item.
     */
    private boolean handleHaDeliveryCart(String str, Long l) {
        ShoppingCart2 cart;
        String deliveryServiceType = str;
        List<ShoppingCart2> list = CartDbHelper2.getInstance().getShoppingCarts();
        if(list != null && list.size() > 0) {
            cart = list.get(0);
        }
        else
        {
            cart = null;
        }

        if(deliveryServiceType != null && cart != null && cart.getCompositeCartLineItemList() != null && cart.getCompositeCartLineItemList().size()>0) {
            for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                if (item.getLineItemAttributes() != null) {
                    LineItemAttributes lineItemAttributes = item.getLineItemAttributes();
                    if (lineItemAttributes != null && lineItemAttributes.hasHADelivery()) {
                        getInventoryRequests().getDeliveryServices(item.getSku(), deliveryServiceType, l);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void sendRequestWithStatus(BaseCallStatus baseCallStatus, Long l, EcbInput ecbInput) {
        EcbRequest ecbRequest = new EcbRequest(ecbInput);
        // The transaction id is mapped to the caller's request id before the post, so a response
        // that comes back at once can still be matched to its caller.
        queuePendingTransaction(ecbRequest.getTransactionId(), l);
        // The tag carries the call status through to the response, so that getResultType can
        // report errors to it.
        ecbRequest.setTag(baseCallStatus);
        this.mEventProcessor.post(ecbRequest);
    }

    private void sendEcbRequest(Long l, EcbInput ecbInput){
        BaseRequestEvent ecbRequest = new EcbRequest(ecbInput);
        queuePendingTransaction(ecbRequest.getTransactionId(), l);
        this.mEventProcessor.post(ecbRequest);
    }

    private void queuePendingTransaction(Long l, Long l2) {
        // A null key or value is silently not queued, because ConcurrentHashMap rejects nulls; a
        // request sent without a caller id therefore has no entry in the map.
        if(l != null && l2 != null) {
            Logger.e(TAG,"Queing  Key:"+l+" Value:"+l2);
            this.requestIdMap.put(l,l2);
        }
    }

    private void postMessageResult(String str, RetroResponseCode retroResponseCode, Long l) {
        BaseEvent event = new StatusMessageEvent(l);
        event.setMessage(str);
        postResultWithCode(event, retroResponseCode);
    }

    private void postErrorResult(RetroResponseCode retroResponseCode, Long l) {
        postResultWithCode(new OrderContainerResultEvent(l), retroResponseCode);
    }

    private void postErrorWithMessage(String str, RetroResponseCode retroResponseCode, Long l) {
        BaseEvent event = new MessageEvent(l);
        event.setMessage(str);
        postResultWithCode(event, retroResponseCode);
    }

    /**
     * Concurrent map, because entries are added on the sending path and may be read on whatever
     * thread delivers the responses.
     */
    protected Map<Long, Long> requestIdMap = new ConcurrentHashMap<>();

    private EcbInput pendingInput = null;
    private Long pendingRequestId = null;
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;

    private void resetPendingState() {
        this.pendingInput = null;
        this.pendingRequestId = null;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Null pairs and pairs with a null
     * SKU are dropped. A null quantity would throw on unboxing.
     */
    private List<?> buildLineItemPayloads(List<Pair<String, Integer>> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List arrayList = new ArrayList();
        for (Pair pair : list) {
            if (pair != null) {
                String str = (String) pair.first;
                int intValue = ((Integer) pair.second).intValue();
                if (str != null) {
                    EcomCartLineItemPayload ecomCartLineItemPayload = new EcomCartLineItemPayload();
                    ecomCartLineItemPayload.quantity = intValue;
                    ecomCartLineItemPayload.skuId = str;
                    arrayList.add(ecomCartLineItemPayload);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null for a null or empty input, and null entries are skipped. A missing cost or
     * amount leaves the price null rather than zero; for example an amount of 9.5 is passed
     * through PriceFormatter.
     */
    private List<ShippingOption> toShippingOptionList(List<EcomShippingOptions> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<ShippingOption> arrayList = new ArrayList<>();
        for (EcomShippingOptions ecomShippingOptions : list) {
            if (ecomShippingOptions != null) {
                String formatFloat;
                String currency;
                if (ecomShippingOptions.cost == null) {
                    formatFloat = null;
                    currency = null;
                } else {
                    if (ecomShippingOptions.cost.amount != null) {
                        formatFloat = PriceFormatter.format(ecomShippingOptions.cost.amount.floatValue());
                    } else {
                        formatFloat = null;
                    }
                    currency = ecomShippingOptions.cost.currency != null ? ecomShippingOptions.cost.currency.toString() : null;
                }
                arrayList.add(new ShippingOption(ecomShippingOptions.id, ecomShippingOptions.description, formatFloat, currency, ecomShippingOptions.name));
            }
        }
        return arrayList;
    }

    private void sendUmbrellaTnC(UmbrellaTnCRequest umbrellaTnCRequest) {
        EciUmbrellaTnCInput eciUmbrellaTnCInput = new EciUmbrellaTnCInput();
        eciUmbrellaTnCInput.display = umbrellaTnCRequest.display;
        // Not queued in requestIdMap, so the response cannot be matched to a caller request id.
        EcbRequest request = new EcbRequest(eciUmbrellaTnCInput);
        this.mEventProcessor.post(request);
    }

    /**
     * A received cart resets the retry count and replaces all stored carts. The UI is told through
     * CART_UPDATED before any default address is applied, so a second update follows if the
     * address is added.
     */
    private void onShoppingCartReceived(EcomShoppingCart cart) {
        if (cart != null) {
            this.retryCount = 0;
            // The cart id is stored only when both the purchase flow and its template id are
            // present.
            if (!(cart.ecomPurchaseFlowId == null || cart.ecomPurchaseFlowId.templateId == null)) {
                setCartId(cart.cartId, cart.ecomPurchaseFlowId.templateId);
            }
            Logger.e(TAG,  "###### Shopping cart received");
            CartDbHelper2.getInstance().clearCarts();
            CartDbHelper2.getInstance().saveCart(cart);
            ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CART_UPDATED));

            // A default address is applied only to a cart that has items and no shipping info, and
            // only when the device setting does not skip this.
            if(cart.shippingInfo == null && cart.lineItems != null && cart.lineItems.size() > 0 && !DeviceInfo2.shouldSkipDefaultAddress()) {
                Logger.e(TAG, "Checking for Default address");
                ShippingAddress addr = null;
                // The saved default address is used only when signed in; otherwise, or when there
                // is none, the last used address is tried.
                if (AccountMediator.getInstance().isSignedIn()) {
                    addr = ShippingAddressDbHelper.getInstance().getDefaultAddress();
                }
                if (addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Default address found");
                } else {
                    Logger.e(TAG, "DEFAULTADDRESS : No Default address found, try last Used address");
                    addr = ShippingAddressDbHelper.getInstance().getLastUsedAddress();
                }
                if(addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Setting default address into the shopping cart");
                    EcomShippingInfoPayload info = ShippingAddressDbHelper.getInstance().toShippingInfoPayload(addr);
                    // Passes no request id, so no result event is tied to this automatic update.
                    getCallbackHolder().addShippingInfo(cart.cartId, info, null);
                }
            } else {
                // Keeps the server's address so later steps can reuse it without a new fetch.
                if(cart.shippingInfo!=null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Shopping cart has already a shipping address set");
                    this.shippingInfo = cart.shippingInfo;
                }
            }
        }
    }

    /**
     * Same flow as the V3 cart, but the template is always ecom. The raw V4 response is saved in
     * Prefs before it is mapped to V3 for the database.
     */
    private void onShoppingCartV4Received(EcomShoppingCart4 cart) {
        if (cart != null) {
            this.retryCount = 0;
            setCartId(cart.cartId, EcomFlowTemplate.ecom);
            Logger.e(TAG,  "###### Shopping cart received");
            Prefs.putObject("cart_v4_response", cart, EcomShoppingCart4.class);
            CartDbHelper2.getInstance().clearCarts();
            CartDbHelper2.getInstance().saveCart(cart.mapToV3());
            ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CART_UPDATED));

            if(cart.shippingInfo == null && cart.lineItems != null && cart.lineItems.size() > 0 && !DeviceInfo2.shouldSkipDefaultAddress()) {
                Logger.e(TAG, "Checking for Default address");
                ShippingAddress addr = null;
                if (AccountMediator.getInstance().isSignedIn()) {
                    addr = ShippingAddressDbHelper.getInstance().getDefaultAddress();
                }
                if (addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Default address found");
                } else {
                    Logger.e(TAG, "DEFAULTADDRESS : No Default address found, try last Used address");
                    addr = ShippingAddressDbHelper.getInstance().getLastUsedAddress();
                }
                if(addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Setting default address into the shopping cart");
                    EcomShippingInfoPayload info = ShippingAddressDbHelper.getInstance().toShippingInfoPayload(addr);
                    getCallbackHolder().addShippingInfo(cart.cartId, info, null);
                }
            } else {
                if(cart.shippingInfo!=null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Shopping cart has already a shipping address set");
                    this.shippingInfo = cart.shippingInfo;
                }
            }
        }
    }

    private void postCartResult(RetroResponseCode retroResponseCode, Long l) {
        postResultWithCode(new OrderListResultEvent(l), retroResponseCode);
    }

    private void onAddCompositeToCartResponse(EcbCartAddCompositeResponse response) {
        long requestTime = System.currentTimeMillis();
        analyticsHelper.trackResponse(response.getTransactionId());
        long startTime = ((EciCartAddCompositeLineItemsInput) response.getInput()).getmStartTimeMs();
        // Latency is in whole seconds, truncated; for example 2500 ms gives 2.
        long latency = (requestTime - startTime) / 1000L;
        Logger.e(TAG, "addCompositeToCart Latency = " + latency);
        eventLogger.logLatency("UX.AddCompositeToCart ", true, (int) latency);
        List<EcomCompositeCartLineItem> cartLineItems = ((EcomShoppingCart) response.getResult()).lineItems;
        // Both top-level items and their nested line items are checked against the returned cart
        // for price changes.
        for (EcomCartLineItemPayload cartLineItem : ((EciCartAddCompositeLineItemsInput) response.getInput()).getBody()) {
            checkPriceChange(cartLineItems, cartLineItem, "uxevent.price_change_on_addcompositetocart");
            if (cartLineItem.lineItems != null) {
                for (EcomCartLineItemPayload cartLineItemPayload : cartLineItem.lineItems) {
                    checkPriceChange(cartLineItems, cartLineItemPayload, "uxevent.price_change_on_addcompositetocart");
                }
            }
        }
    }

    private void sendSyndicateProducts(SyndicateProductsRequest syndicateProductsRequest) {
        // Requests with a null SKU are dropped without any result event.
        if (syndicateProductsRequest.sku != null) {
            EciSyndicateProductsInput eciSyndicateProductsInput = new EciSyndicateProductsInput();
            eciSyndicateProductsInput.sku = syndicateProductsRequest.sku;
            this.mEventProcessor.post(new EcbRequest(eciSyndicateProductsInput));
        }
    }

    private void sendSyndicateProductsGfe(SyndicateProductsGfeRequest syndicateProductsGfeRequest) {
        if (syndicateProductsGfeRequest.sku != null) {
            EciSyndicateProductsGfeInput eciSyndicateProductsGfeInput = new EciSyndicateProductsGfeInput();
            eciSyndicateProductsGfeInput.sku = syndicateProductsGfeRequest.sku;
            // The flag is copied only when true, so the input keeps its own default otherwise.
            if (syndicateProductsGfeRequest.liveFinanceInfo) {
                eciSyndicateProductsGfeInput.getLiveFinanceInfo = syndicateProductsGfeRequest.liveFinanceInfo;
            }
            this.mEventProcessor.post(new EcbRequest(eciSyndicateProductsGfeInput));
        }
    }

    private void sendTransactionForExchange(TransactionForExchangeRequest exchangeRequest) {
        // A null device id drops the request without any result event; the other fields may be
        // null.
        if (exchangeRequest.deviceId != null) {
            EciTransactionForExchangeInput eciTransactionForExchangeInput = new EciTransactionForExchangeInput();
            eciTransactionForExchangeInput.deviceId = exchangeRequest.deviceId;
            eciTransactionForExchangeInput.imei = exchangeRequest.imei;
            eciTransactionForExchangeInput.offerId = exchangeRequest.offerId;
            eciTransactionForExchangeInput.postalCode = exchangeRequest.postalCode;
            eciTransactionForExchangeInput.sku = exchangeRequest.sku;
            this.mEventProcessor.post(new EcbRequest(eciTransactionForExchangeInput));
        }
    }

    private void postStringResult(RetroResponseCode retroResponseCode, Long l, String str) {
        OrderDetailsResultEvent detailsEvent = new OrderDetailsResultEvent(l);
        detailsEvent.orderId = str;
        postResultWithCode(detailsEvent, retroResponseCode);
    }

    private void postContainerResult(RetroResponseCode retroResponseCode, Long l, EcomOrderContainer ecomOrderContainer) {
        OrderDetailsResultEvent detailsEvent = new OrderDetailsResultEvent(l);
        // A null container still posts an event, but with no order id or items.
        if (ecomOrderContainer != null) {
            detailsEvent.orderItems = CartDbHelper.getInstance().getOrderItems(ecomOrderContainer.id);
            detailsEvent.orderId = ecomOrderContainer.id;
        }
        postResult(detailsEvent, retroResponseCode);
    }

    private void postOrderContainerResult(RetroResponseCode retroResponseCode, Long l, EcomOrderContainer ecomOrderContainer) {
        OrderContainerResultEvent containerEvent = new OrderContainerResultEvent(l);
        containerEvent.orderContainer = ecomOrderContainer;
        postResult(containerEvent, retroResponseCode);
    }

    private void postOrderListResult(RetroResponseCode retroResponseCode, Long l, List<EcomOrderContainer> list) {
        OrderListResultEvent listEvent = new OrderListResultEvent(l);
        // A non-null list only acts as a signal; the orders posted come from the local database,
        // not from the list itself.
        if (list != null) {
            listEvent.orders = CartDbHelper.getInstance().getOrders();
        }
        postResult(listEvent, retroResponseCode);
    }

    private void postOrderSearchResult(RetroResponseCode retroResponseCode, Long l, EcomOrderContainerSearch ecomOrderContainerSearch, String str) {
        OrderSearchResultEvent searchEvent = new OrderSearchResultEvent(l);
        searchEvent.orderSearch = ecomOrderContainerSearch;
        searchEvent.searchTerm = str;
        postResult(searchEvent, retroResponseCode);
    }

    private void postOtpSendResult(EcbOtpSendResponse ecbOtpSendResponse, RetroResponseCode retroResponseCode, Long l) {
        OtpSendResultEvent otpEvent = new OtpSendResultEvent(l);
        otpEvent.result = ecbOtpSendResponse.getResult();
        postResult(otpEvent, retroResponseCode);
    }

    private void postOtpValidateResult(EcbOtpValidateResponse ecbOtpValidateResponse, RetroResponseCode retroResponseCode, Long l) {
        OtpValidateResultEvent otpEvent = new OtpValidateResultEvent(l);
        otpEvent.result = ecbOtpValidateResponse.getResult();
        postResult(otpEvent, retroResponseCode);
    }

    private void postFailureResult(RetroResponseCode retroResponseCode, Long l) {
        postResultWithCode(new OrderSearchResultEvent(l), retroResponseCode);
    }

    // 200, 201 and 208 count as success; otherwise the error handler decides whether a retry is possible.
    private ResultType getResultType(EcbResponse<?> response, RetroResponseCode code, BaseCallStatus status) {
        Logger.e(TAG, "isSuccessfulResponse code = " + code.toString());
        // Only 200, 201 and 208 are success. Any other status goes to handleCartError first; if
        // that returns true the call is reported as Retry and status.onError is not called, so the
        // caller must not also report failure.
        if (code.statusCode.intValue() != 200 && code.statusCode.intValue() != 201 && code.statusCode.intValue() != 208) {
            if (!handleCartError(response, code, status)) {
                // A null status is allowed; the failure is then only returned as Failure with no
                // error callback.
                if (status != null) {
                    status.onError(BaseCallStatus.Error.SERVER_ERROR, code.statusCode, code.error, code.errorMessage);
                }
                return ResultType.Failure;
            }
            return ResultType.Retry;
        }
        return ResultType.Success;
    }

    private void postResultWithCode(EcomResponseEvent ecomResponseEvent, RetroResponseCode retroResponseCode) {
        if (ecomResponseEvent != null) {
            // Every event sent through here is marked as failed, even when the code is 2xx;
            // results that can succeed go through postResult instead.
            ecomResponseEvent.success = false;
            if (retroResponseCode != null) {
                ecomResponseEvent.errorCode = retroResponseCode.statusCode;
                String errorMessage = retroResponseCode.errorMessage;
                ecomResponseEvent.errorMsg = errorMessage;
                String error = retroResponseCode.error;
                // An explicit error field wins over anything parsed from the message body.
                if (error != null) {
                    ecomResponseEvent.errorReason = error;
                } else if (errorMessage != null && errorMessage.startsWith("{")) {
                    try {
                        ecomResponseEvent.errorReason = new JSONObject(retroResponseCode.errorMessage).l("error");
                    } catch (JSONException e) {
                        // Not valid JSON: errorReason stays unset.
                    }
                }
                ecomResponseEvent.status = retroResponseCode.statusMessage;
            }
        }
        // A null event is skipped entirely and nothing is posted.
        if (ecomResponseEvent != null) {
            this.mEventProcessor.post(ecomResponseEvent);
        }
    }

    private CartActions getCartActions() {
        return this.cartActions;
    }

    private InventoryRequests getInventoryRequests() {
        return this.inventoryRequests;
    }

    private OrderRequests getOrderRequests() {
        return this.orderRequests;
    }
}
