package com.sec.android.milksdk.core.ecomm;
import android.widget.Toast;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.auth.state.AuthStateHolder;
import com.sec.android.milksdk.auth.state.LoginStateHolder;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.ecomm.event.message.CartEvent;
import com.sec.android.milksdk.core.ecomm.event.message.CartRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.message.CartUpdateEvent;
import com.sec.android.milksdk.core.ecomm.event.message.CartsFromDbEvent;
import com.sec.android.milksdk.core.ecomm.event.message.CouponCodeEvent;
import com.sec.android.milksdk.core.ecomm.event.message.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.message.ExchangeResultEvent;
import com.sec.android.milksdk.core.ecomm.event.message.GetCartsFromDbRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.message.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.message.OtpInitEvent;
import com.sec.android.milksdk.core.ecomm.event.message.OtpVerifyEvent;
import com.sec.android.milksdk.core.ecomm.event.message.ShippingOptionsEvent;
import com.sec.android.milksdk.core.ecomm.event.message.SyndicateResultEvent;
import com.sec.android.milksdk.core.ecomm.event.message.UmbrellaTnCResultEvent;
import com.sec.android.milksdk.core.ecomm.order.message.ApplyDiscountEvent;
import com.sec.android.milksdk.core.ecomm.order.message.ReturnItemEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingOptionsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbGetCouponsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSyndicateProductsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbTransactionForExchangeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbUmbrellaTnCResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGetCouponsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpNumberVerifyInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import shop.app.main.core.AppResourceIds;
import shop.app.main.core.sync.events.ShippingInfoUpdatedEvent;

public class EcommManager extends BaseManager implements CartListener {
    private static final String TAG;

    public BaseAnalyticsHelper analyticsHelper;
    public static boolean enabled;
    EventMediator mediator2;
    com.sec.android.milksdk.util.AuthLogger eventLogger;
    private boolean cartCreated = false;
    private String cartId = null;
    private String userUuid = null;
    private EcbInput pendingInput = null;
    private Long pendingRequestId = null;
    private String pendingCartId = null;
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<>();

    private boolean cartLoaded = false;

    /**
     * Compares the per-unit cart price of the line item for the input SKU with the catalog sale
     * price held in the local product DB. When they differ it shows a long toast and records the
     * change under the flow template name.
     */
    private void checkPriceChangeV4(HashMap<String, EcomCompositeCartLineItem4> lineItems, EcomCartLineItemPayloadV4 inputPayload, String flowTemplateName) {
        EcomCompositeCartLineItem4 lineItem;
        String catalogPrice = null;
        String cartPrice = null;

        for (Map.Entry<String, EcomCompositeCartLineItem4> entry : lineItems.entrySet()) {
            lineItem = entry.getValue();
            // Only the first line item with a matching SKU is checked; the break below ends the
            // loop once a product is found.
            if (lineItem.skuId.equals(inputPayload.skuId)) {
                Product product = ProductDbHelper.getInstance().getProductBySku(inputPayload.skuId);
                // A SKU missing from the local DB skips to the next entry instead of breaking, so
                // a later entry with the same SKU could still be compared.
                if (product == null) {
                    continue;
                }
                CatalogPrice cp = product.getPrice();
                if (lineItem.lineItemCost.price != null) {
                    // Unit price is the line total divided by quantity, for example a total of
                    // 300.0 with quantity 3 gives 100.0 before formatting. A quantity of zero is
                    // not guarded, and float division then yields infinity or NaN.
                    cartPrice = PriceFormatter.format(lineItem.lineItemCost.price.floatValue() / lineItem.quantity.intValue());
                    if (cp != null) {
                        CatalogPricePricing pricing;
                        Currency salePrice;
                        if (((pricing = cp.getCatalogPricePricing()) != null) && (salePrice = pricing.getSalePrice()) != null) {
                            // Both prices go through the same formatter, so the comparison is
                            // between formatted strings, not numbers.
                            catalogPrice = PriceFormatter.format(salePrice.getCurrencyAmount());
                        }
                    }
                }

                //if catalogprice and cartprice not matches.
                if ((catalogPrice != null && !catalogPrice.isEmpty()) && !catalogPrice.equals(cartPrice)) {
                    Logger.e(TAG, "Price difference for " + inputPayload.skuId + " catalog price:" + catalogPrice + " cart price:" + cartPrice);
                    String priceChangedMessage = MessageFormat.format(ApplicationHolder.getInstance().getContext().getString(AppResourceIds.price_changed), lineItem.attributes.displayName, cartPrice);
                    Toast.makeText(ApplicationHolder.getInstance().getContext(), priceChangedMessage, Toast.LENGTH_LONG).show();
                    eventLogger.incrementPriceChange(flowTemplateName, 1);
                    eventLogger.logPriceChange(flowTemplateName, lineItem.skuId, cartId, catalogPrice, cartPrice);
                }
                break;
            }
        }
    }

    private void handleExchangeResponse(EcbTransactionForExchangeResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        ExchangeResultEvent event = new ExchangeResultEvent(transactionID);
        event.result = inResponse.getResult();
        postResult(event, inCode);
    }


    /**
     * Same check as checkPriceChangeV4, for the older list-based cart, where the line cost price
     * carries its value in an amount field.
     */
    private void checkPriceChange(List<EcomCompositeCartLineItem> lineItems, EcomCartLineItemPayload inputPayload, String flowTemplateName) {
        String catalogPrice = null;
        String cartPrice = null;

        for (EcomCompositeCartLineItem lineItem : lineItems
                ) {
            if (lineItem.skuId.equals(inputPayload.skuId)) {
                Product product = ProductDbHelper.getInstance().getProductBySku(inputPayload.skuId);
                // Unknown SKU continues the loop rather than stopping it.
                if (product == null) {
                    continue;
                }
                CatalogPrice cp = product.getPrice();
                if (lineItem.lineItemCost.price != null) {
                    // Per-unit price, for example an amount of 50.0 with quantity 2 gives 25.0.
                    // Zero quantity is not guarded.
                    cartPrice = PriceFormatter.format(lineItem.lineItemCost.price.amount.floatValue() / lineItem.quantity.intValue());
                    if (cp != null) {
                        CatalogPricePricing pricing;
                        Currency salePrice;
                        if (((pricing = cp.getCatalogPricePricing()) != null) && (salePrice = pricing.getSalePrice()) != null) {
                            catalogPrice = PriceFormatter.format(salePrice.getCurrencyAmount());
                        }
                    }
                }

                //if catalogprice and cartprice not matches.
                if ((catalogPrice != null && !catalogPrice.isEmpty()) && !catalogPrice.equals(cartPrice)) {
                    Logger.e(TAG, "Price difference for " + inputPayload.skuId + " catalog price:" + catalogPrice + " cart price:" + cartPrice);
                    String priceChangedMessage = MessageFormat.format(ApplicationHolder.getInstance().getContext().getString(AppResourceIds.price_changed), lineItem.attributes.displayName, cartPrice);
                    Toast.makeText(ApplicationHolder.getInstance().getContext(), priceChangedMessage, Toast.LENGTH_LONG).show();
                    eventLogger.incrementPriceChange(flowTemplateName, 1);
                    eventLogger.logPriceChange(flowTemplateName, lineItem.skuId, cartId, catalogPrice, cartPrice);
                }
                break;
            }
        }
    }

    private void handleCouponsResponse(EcbGetCouponsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        CouponsResultEvent event = new CouponsResultEvent(transactionID);
        event.coupons = inResponse.getResult();
        postResult(event, inCode);
    }

    /**
     * Reports a failure for the named flow through the code-carrying result path;
     * completeCartRequest is the success counterpart.
     */
    private void failCartRequest(String inFlowName, RetroResponseCode inCode, Long transactionID) {
        CartRequestEvent event = new CartRequestEvent(transactionID);
        event.setCartId(inFlowName);
        postResultWithCode(event, inCode);
    }

    private void handleSyndicateResponse(EcbSyndicateProductsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        SyndicateResultEvent event = new SyndicateResultEvent(transactionID);
        event.products = inResponse.getResult();
        postResult(event, inCode);
    }

    private boolean handleCartError(EcbResponse<?> inResponse, RetroResponseCode inCode, BaseCallStatus inResult) {
        boolean retVal = false;
        // Only these six status/error pairs mean the server-side flow or cart is stale: 404 with
        // PurchaseFlowNotFound, CartNotFound or LineItemNotFound, and 409 with
        // PurchaseFlowCannotBeModified, CartHasBeenSubmitted or PaymentNeedToBeReApplied. Returns
        // true only when the failed input has been queued for resending.
        if (inCode.statusCode == 404 && ("PurchaseFlowNotFound".equals(inCode.error) || "CartNotFound".equals(inCode.error) || "LineItemNotFound".equals(inCode.error)) || inCode.statusCode == 409 && ("PurchaseFlowCannotBeModified".equals(inCode.error) || "CartHasBeenSubmitted".equals(inCode.error) || "PaymentNeedToBeReApplied".equals(inCode.error))) {
            Logger.e(TAG, "Wrong PurchaseFlow or Cart.. refresh Purchaseflow");
            // Without the original input there is no cart id to invalidate, so nothing is reset
            // and false is returned.
            if (inResponse.getInput() == null) {
                return retVal;
            }

            String cartId = readCartIdReflectively(inResponse.getInput());

            if (cartId == null)
                return retVal;

            // The stored id for the owning flow template is cleared before a new cart is created,
            // so later requests cannot reuse the dead cart id.
            setCartId(null, findFlowTemplateForCartId(cartId));

            // Only one input is held at a time; a second stale-cart error overwrites any earlier
            // pending input and request id.
            if (shouldResend(inResponse.getInput())) {
                pendingInput = inResponse.getInput();
                pendingRequestId = inResponse.getTransactionId();
                retVal = true;
            } else {
                resetPendingState();
            }

            // A fresh cart is always created for the same flow template, whether or not the input
            // was queued for resending.
            getCartHelper().createCart(null, null, null, null, null, findFlowTemplateForCartId(cartId));

        } else if ((inResponse.getName().equals(EcbCartDeleteItemResponse.class.getName())
                || inResponse.getName().equals(EcbCartDeleteItemResponseV4.class.getName())
                || inResponse.getName().equals(EcbCartUpdateItemResponse.class.getName())
                || inResponse.getName().equals(EcbCartUpdateItemResponseV4.class.getName()))
                && inCode.statusCode == 404 && "resource-not-found".equals(inCode.error)) {
            Logger.e(TAG, "Resource not found in Ecom.. refresh Cart");
            // Only delete responses report true here; an update that hit "resource-not-found"
            // still returns false after the refresh.
            if ((inResponse.getName().equals(EcbCartDeleteItemResponse.class.getName())
                    || inResponse.getName().equals(EcbCartDeleteItemResponseV4.class.getName())))
                retVal = true;
            // The input is cast to the delete-item input even for update responses, so this relies
            // on that cast succeeding for every input type that reaches this branch.
            getCartHelper().refreshCart(((EciCartDeleteItemInput) inResponse.getInput()).getCartId(),
                    (ResultCallback) inResult, inResponse.getTransactionId());
        }
        return retVal;
    }

    private void completeCartRequest(String inFlowName, RetroResponseCode inCode, Long transactionID) {
        CartRequestEvent event = new CartRequestEvent(transactionID);
        event.setCartId(inFlowName);
        postResult(event, inCode);
    }

    private void handleUmbrellaTnCResponse(EcbUmbrellaTnCResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        UmbrellaTnCResultEvent event = new UmbrellaTnCResultEvent(transactionID);
        event.terms = inResponse.getResult();
        postResult(event, inCode);
    }

    private void handleShippingOptionsResponse(EcbCartGetShippingOptionsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        ShippingOptionsEvent event = new ShippingOptionsEvent(transactionID);
        event.shippingOptions = toShippingOptionList(inResponse.getResult());
        event.setCartId(((EciCartGetShippingOptionsInput) inResponse.getInput()).getCartId());
        postResult(event, inCode);
    }

    private void requestCoupons(GetCouponsRequestEvent inEvent) {
        EciGetCouponsInput eci = new EciGetCouponsInput();
        EcbRequest eventObj = new EcbRequest(eci);
        mEventProcessor.post(eventObj);
    }

    private void handleCartResponse(RetroResponseCode inCode, EcomShoppingCart inResult, Long transactionID) {
        CartEvent event = new CartEvent(transactionID);
        event.setCartId(inResult.cartId);
        postResult(event, inCode);
    }

    private void handleCartV4Response(RetroResponseCode inCode, EcomShoppingCart4 inResult, Long transactionID) {
        CartEvent event = new CartEvent(transactionID);
        event.setCartId(inResult.cartId);
        postResult(event, inCode);
    }

    private void handleCartUpdateResponse(EcbCartUpdateItemResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        CartUpdateEvent event = new CartUpdateEvent(transactionID);
        // A null input still posts the event, but with no cart and no cart id set.
        EciCartUpdateItemInput ci = (EciCartUpdateItemInput) inResponse.getInput();
        if (ci != null) {
            String cartItemId = ci.getLineItemId();
            event.cart = inResponse.getResult();
            event.setCartId(event.cart.cartId);

        }
        postResult(event, inCode);
    }

    private void handleCartUpdateResponseV4(EcbCartUpdateItemResponseV4 inResponse, RetroResponseCode inCode, Long transactionID) {
        CartUpdateEvent event = new CartUpdateEvent(transactionID);
        EciCartUpdateItemInput ci = (EciCartUpdateItemInput) inResponse.getInput();
        if (ci != null) {
            String cartItemId = ci.getLineItemId();
            event.cartV4 = inResponse.getResult();
            event.setCartId(event.cartV4.cartId);

        }
        postResult(event, inCode);
    }

    private void sendOtpInit(BaseRequestEvent inEvent) {
        OtpInitEvent ev = (OtpInitEvent) inEvent;
        String phoneNumber = ev.phoneNumber;
        // Without a phone number no request is sent and no result is posted, so the caller gets no
        // reply.
        if (phoneNumber != null) {
            EciOtpInitInput otpInput = new EciOtpInitInput(phoneNumber, ev.requestType, ev.countryCode);
            EcbRequest eventObj = new EcbRequest(otpInput);
            mEventProcessor.post(eventObj);
        }
    }

    /**
     * A missing coupon code turns the call into an error result with a fixed message, even when
     * the response code itself was a success.
     */
    private void handleCouponCodeResponse(RetroResponseCode inCode, Long transactionID, String couponCode, String promoId) {
        CouponCodeEvent event = new CouponCodeEvent(transactionID);
        if (couponCode != null) {
            postResult(event, inCode);
        } else {
            inCode.errorMessage = "Error in retrieving coupon code.";
            postResultWithCode(event, inCode);
        }
    }

    private void sendOtpVerify(BaseRequestEvent inEvent) {
        OtpVerifyEvent ev = (OtpVerifyEvent) inEvent;
        String phoneNumber = ev.phoneNumber;
        if (phoneNumber != null) {
            String otpCode = ev.otpCode;
            // Both the phone number and the OTP code are required; if either is missing the
            // request is silently dropped.
            if (otpCode != null) {
                EciOtpNumberVerifyInput otpInput = new EciOtpNumberVerifyInput(phoneNumber, otpCode);
                EcbRequest eventObj = new EcbRequest(otpInput);
                mEventProcessor.post(eventObj);
            }
        }
    }

    private void notifyCouponFailure(RetroResponseCode inCode, Long transactionID) {
        CouponCodeEvent event = new CouponCodeEvent(transactionID);
        postResultWithCode(event, inCode);
    }

    protected void onReturnItem(BaseRequestEvent inEvent) {
        ReturnItemEvent ev = (ReturnItemEvent) inEvent;
        if (ev.orderId != null && ev.itemId != null) {

            // If the helper refuses the request synchronously, a default event carrying code -1 is
            // posted under the same transaction id.
            if (!getOrderHelper().refundGuestOrder(ev.orderId, ev.itemId, null, inEvent.getTransactionId())) {
                postDefaultEvent(new RetroResponseCode(-1, "orderapi.returnItem returned false"), inEvent.getTransactionId());
            }
        }
    }

    protected void fetchAllOrders() {
        Logger.e(TAG, "fetchAllOrders mIsCartCreated = " + cartCreated);
        // Orders are only fetched while no cart has been created.
        if (!cartCreated) {
            Logger.e(TAG, "fetchOrders = " + enabled + " mFetchOrderChecked = " + cartLoaded);
            // The first time, orders are fetched only when enabled; afterwards always.
            if (!cartLoaded) {
                if (enabled) {
                    getOrderHelper().getOrders(null, null);
                }
                // cartLoaded is set after the first pass whether or not orders were fetched, so
                // the enabled flag is only consulted once.
                cartLoaded = true;
            } else {
                getOrderHelper().getOrders(null, null);
            }
        }
    }

    protected void fetchOrdersForCart(String inCartId) {
        getOrderHelper().getOrder(inCartId, null, null);
    }

    @Override
    public String getName() {
        return EcommManager.class.getName();
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // Responses are checked first, so an event that is both a response and a request is always
        // treated as a response.
        if (event instanceof EcbResponse) {
            onResponse(event);
        } else if (event instanceof BaseRequestEvent) {
            handleRequest((BaseRequestEvent) event);
        } else {
            handleOtherEvent(event);
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 event) {
        // Signals other than the DB cart request are ignored. The reply is built from the request
        // signal and carries the local carts.
        if (event instanceof GetCartsFromDbRequestEvent) {
            GetCartsFromDbRequestEvent signal = (GetCartsFromDbRequestEvent) event;
            Logger.e(TAG, "GetCartsFromDBRequestEvent Signal received");
            CartsFromDbEvent returnEvent = new CartsFromDbEvent(signal);
            returnEvent.carts = getCartHelper().getLocalCarts();
            mEventProcessor.post(returnEvent);
        }
    }

    /**
     * Posts a shipping info update event; the given arguments are not used.
     *
     * @param inPayload          payload
     * @param inSendShippingInfo send info
     * @param inForeignPlase
     */
    protected void onShippingInfoUpdated(EcomShippingInfoPayload inPayload, boolean inSendShippingInfo, boolean inForeignPlase) {
        ShippingInfoUpdatedEvent evet = new ShippingInfoUpdatedEvent();
        mEventProcessor.post(evet);
    }

    protected void syncOrdersAfterCarts() {

        // syncInProgress is cleared only from these callbacks; if neither callback runs, later
        // onPerformSync calls keep being skipped.
        getOrderHelper().getOrders(new ResultCallback() {

            @Override
            public void onError(BaseCallStatus.Error error, int inCode, String inMessage, String inErrorInternal) {

                EcommManager.this.syncInProgress = false;
            }

            @Override
            public void onSuccess() {

                EcommManager.this.syncInProgress = false;
            }
        }, null);
    }


    private boolean syncInProgress = false;

    @Override
    public void onPerformSync() {
        Logger.e(TAG, "onPerformSync");
        // This guard allows only one sync at a time; the flag is set here and cleared when the
        // order fetch completes.
        if (!syncInProgress) {
            syncInProgress = true;
            // With a cart id for the ecom template, the cart is refreshed first, and orders are
            // synced after it whether the cart call fails or succeeds.
            if (flowTemplateNames.get(EcomFlowTemplate.ecom) != null) {
                getCartHelper().getCart(flowTemplateNames.get(EcomFlowTemplate.ecom), new ResultCallback() {

                    @Override
                    public void onError(BaseCallStatus.Error error, int inCode, String inMessage, String inErrorInternal) {

                        EcommManager.this.syncOrdersAfterCarts();
                    }

                    @Override
                    public void onSuccess() {
                        EcommManager.this.syncOrdersAfterCarts();
                    }
                });
            } else {
                Logger.e(TAG, "No existing shopping carts, so just try syncing orders");
                syncOrdersAfterCarts();
            }
        }
    }

    @Override
    public boolean onInitialize() {

        // Local cart data in both DB helpers is wiped before reading the login state, so no carts
        // from a previous user remain.
        if (hasSupportedAuthType()) {
            Logger.e(TAG, "onInitialize : User changed, so delete DB");
            CartDbHelper.getInstance().deleteAll();
            CartDbHelper2.getInstance().deleteAll();
        }
        AuthStateHolder loginStatus = (LoginStateHolder) mEventProcessor.getStickyEvent(LoginStateHolder.class);

        if (loginStatus != null) {
            // Assumes a sticky login holder is always in the logged-in state; any other state
            // would fail this cast.
            LoginStateHolder.LoggedInState loggedInState = (LoginStateHolder.LoggedInState) loginStatus.getState();
            userUuid = loggedInState.getAccount().getUuid();
            Logger.e(TAG, "User is already logged in");
        }

        return true;

    }


    protected void applyDiscount(BaseRequestEvent inEvent) {
        ApplyDiscountEvent ev = (ApplyDiscountEvent) inEvent;
        // A missing order id or discount code sends nothing and posts no result.
        if (ev.orderId != null && ev.discountCode != null) {

            // A synchronous false from the helper is reported as an error result with code -1
            // under the request's transaction id.
            if (!getOrderHelper().applyOrderDiscount(ev.orderId, ev.discountCode, null, inEvent.getTransactionId())) {
                postErrorResult(new RetroResponseCode(-1, "orderapi.applydiscount returned false"), inEvent.getTransactionId());
            }
        }
    }
}
