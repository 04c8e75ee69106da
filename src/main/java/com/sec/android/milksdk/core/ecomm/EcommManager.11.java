package com.sec.android.milksdk.core.ecomm;

import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowId;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionAttributes;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.model.CartEnabledEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartChildAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetApplicableBillingRecordsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRefreshInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRemovePromoInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartDeleteMultipleLineItemsInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartGetProviderInfoInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartPreCheckoutInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.util.CartUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import shared.ecom.android.sdk.net.request.core.model.base.BaseRequest;
import shared.util.common.core.internal.lang.data.text.TextUtil;

public class EcommManager extends BaseManager implements CartListener {
    private static final String TAG;
    public BaseAnalyticsHelper analyticsHelper;
    AuthMediator mediator;
    EventMediator eventMediator;
    private long lastEventTime;
    private boolean cartFlag = false;
    private boolean cartCreated = false;
    private boolean cartCreateOngoing = false;
    private int retryCount = 0;
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<>();
    protected Map<Long, Long> requestIdMap = new ConcurrentHashMap<>();

    // Builds and sends cart requests (create, delete, fetch, refresh, promo and warranty calls)
    // through the outer manager.
    private class CartActions {
        private boolean enabled = false;
        private EcomBillingInfo billingInfo = null;

        private boolean ensureCart(BaseRequestEvent event, ResultCallback callback, Long requestId, EcomFlowTemplate template) {
            // True only when no flow name is stored for this template and createCart accepted the
            // request. When a name already exists nothing is sent and false is returned. The event
            // and callback arguments are not passed on, so a create started here reports to no
            // callback.
            return flowTemplateNames.get(template) == null
                    && getCartActions().createCart(null, null, null, null, requestId, template);
        }

        private boolean createCart(List<?> lineItems, ResultCallback callback, String sourceScreen, String sourceCategory, Long requestId, EcomFlowTemplate templateId) {
            Logger.e(TAG, "createCart");
            // While a create request is in flight, a second call sends nothing and returns true,
            // so callers treat the cart as on its way. The flag is set only after sendRequest and
            // is never cleared in this class.
            if (cartCreateOngoing) {
                Logger.e(TAG, "Create cart request onGoing");
                return true;
            }
            // The error count caps at 2. At 2 or more it is reset to 0 before deciding. A
            // background call (null requestId) then gives up, and a caller with a request id goes
            // ahead. For example, with retryCount 2 and requestId null, the count becomes 0 and
            // false is returned, so the next call is allowed through.
            if (retryCount < 2) {
                Logger.e(TAG, "Number of createCart errors reached = " + retryCount);
            } else {
                retryCount = 0;
                if (requestId == null) {
                    Logger.e(TAG, "MAX createCart error reached = " + retryCount);
                    return false;
                }
                Logger.e(TAG, "MAX error reached, but user requested add to cart, so go ahead");
            }
            // A cart is built only when no flow name is stored for the template; otherwise false
            // is returned and no request is sent.
            if (flowTemplateNames.get(templateId) == null) {
                EcomPurchaseFlowId id = new EcomPurchaseFlowId();
                EcomCartLineItemPayload firstItem = null;
                EcomCartLineItemPayloadV4 firstItemV4 = null;
                id.id = null;
                id.baseSkuId = null;
                id.carrier = null;
                id.templateId = templateId;
                if (lineItems instanceof EcomCartLineItemPayload) {
                    EcomShoppingCartServicePayload cartPayload = new EcomShoppingCartServicePayload();
                    cartPayload.ecomPurchaseFlowId = id;
                    cartPayload.lineItems = (List<EcomCartLineItemPayload>) lineItems;
                    cartPayload.forceNew = CoreUtils.shouldForceNewCart();
                    EciCartCreateInput input = new EciCartCreateInput(cartPayload, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        request.setTag(callback);
                    }
                    if (requestId != null) {
                        // Links the transport transaction id to the caller's request id so the
                        // response can be routed back. With no request id, nothing is queued.
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.sendRequest(request);
                    // Set after sending so later createCart calls return early until the response
                    // is handled.
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        // Analytics use only the first line item. A non-null list must hold at
                        // least one entry here, or get(0) throws.
                        firstItem = (EcomCartLineItemPayload) lineItems.get(0);
                    }
                    if (firstItem != null && sourceScreen != null && sourceCategory != null) {
                        Long defaultQty = 0L;
                        Integer quantity = firstItem.quantity;
                        // A missing quantity is recorded as 0, so the analytics call never gets a
                        // null count.
                        Long qty = quantity != null ? Long.valueOf(quantity.longValue()) : defaultQty;
                        // The pending analytics event is keyed by the transaction id and cached
                        // only when both source screen and category are known.
                        analyticsHelper.cachePendingEvent(firstItem.skuId, null, qty, sourceScreen, sourceCategory, null, request.getTransactionId());
                    }
                } else {
                    EcomShoppingCartServicePayloadV4 cartPayloadV4 = new EcomShoppingCartServicePayloadV4();
                    cartPayloadV4.lineItems = (List<EcomCartLineItemPayloadV4>) lineItems;
                    EciCartCreateInput input = new EciCartCreateInput(cartPayloadV4, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        request.setTag(callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.sendRequest(request);
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        firstItemV4 = (EcomCartLineItemPayloadV4) lineItems.get(0);
                    }
                    if (firstItemV4 != null && sourceScreen != null && sourceCategory != null) {
                        Long defaultQty = 0L;
                        Integer quantity = firstItemV4.quantity;
                        Long qty = quantity != null ? Long.valueOf(quantity.longValue()) : defaultQty;
                        // Unlike the other branch, this one passes the payload's cart id to the
                        // cached analytics event.
                        analyticsHelper.cachePendingEvent(firstItemV4.skuId, null, qty, sourceScreen, sourceCategory, cartPayloadV4.cartId, request.getTransactionId());
                    }
                }
                return true;
            }
            return false;
        }

        private boolean deleteCart(String cartId, ResultCallback callback) {
            if (cartId != null) {
                EciCartDeleteInput input = new EciCartDeleteInput(cartId);
                BaseRequest<EcbInput> request = new EcbRequest(input);
                request.setTag(callback);
                mEventProcessor.sendRequest(request);
                return true;
            }
            return false;
        }

        private boolean deleteLineItem(String cartId, String lineItemId, String itemType, ResultCallback callback, Long requestId) {
            // Runs before the argument checks, so the local deletion hook fires even when no
            // request is sent.
            CartUtils.onLineItemDeleted(lineItemId);
            Logger.e(TAG, "deleteLineItem");
            // An empty line item id is rejected the same way as a null one.
            if (cartId != null && lineItemId != null && !lineItemId.isEmpty()) {
                EciCartDeleteItemInput input = new EciCartDeleteItemInput(cartId, lineItemId, itemType);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG,
                    "Didnt delete line item, cart id or lineitemid is null CartId:" + cartId + " lineItemId:" + lineItemId);
            return false;
        }

        private boolean deleteMultipleLineItems(String cartId, List<String> list, ResultCallback callback, Long requestId) {
            // A null or empty id list sends nothing and returns false.
            if (cartId != null && list != null && !list.isEmpty()) {
                EciCartDeleteMultipleLineItemsInput input = new EciCartDeleteMultipleLineItemsInput(cartId, list);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG,
                    "Didn't delete multiple line items, cart id or lineitemid is null CartId:" + cartId + ", lineItemIds: "
                    + list);
            return false;
        }

        private boolean getApplicableBillingRecords(String cartId, EcomBillingAccountProvider provider, DataCallback<List<EcomCartBillingRecord>> callback, Long requestId) {
            // The request goes to the provider's cart id resolved from the given one; if none
            // resolves, nothing is sent.
            String providerCartId = resolveProviderCartId(cartId);
            if (providerCartId != null) {
                EciCartGetApplicableBillingRecordsInput input = new EciCartGetApplicableBillingRecordsInput(providerCartId, provider);
                EcbRequest request = new EcbRequest(input);
                // Queued without a null check, unlike createCart, so a null requestId is stored as
                // is.
                queuePendingTransaction(request.getTransactionId(), requestId);
                request.setTag(callback);
                mEventProcessor.sendRequest(request);
                return true;
            }
            return false;
        }

        private boolean getCart(String cartId, ResultCallback callback) {
            if (cartId != null) {
                EciCartGetInput input = new EciCartGetInput(cartId);
                BaseRequest<EcbInput> request = new EcbRequest(input);
                request.setTag(callback);
                mEventProcessor.sendRequest(request);
                return true;
            }
            return false;
        }

        private List<ShoppingCart2> getLocalCarts() {
            // Stored carts are returned only once an ecom flow name is known. Otherwise a new
            // empty list is returned, never null.
            if (hasCartForTemplate(EcomFlowTemplate.ecom)) {
                return CartDbHelper2.getInstance().getShoppingCarts();
            }
            return new ArrayList<>();
        }

        private boolean getProviderInfo(String cartId, ResultCallback callback, Long requestId) {
            if (cartId != null) {
                EciCartGetProviderInfoInput input = new EciCartGetProviderInfoInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG, "Didn't get provider info, cart id is null");
            return false;
        }

        /**
         * Needs no cart, so it always sends and always returns true.
         */
        private boolean getPublicKey(DataCallback<String> callback) {
            EciCartGetPublicKeyInput input = new EciCartGetPublicKeyInput();
            BaseRequest<EcbInput> request = new EcbRequest(input);
            request.setTag(callback);
            mEventProcessor.sendRequest(request);
            return true;
        }

        private boolean getShippingOptions(String cartId, DataCallback<List<EcomShippingOptions>> callback, Long requestId) {
            Logger.e(TAG, "getShippingOptions");
            if (cartId != null) {
                EciCartGetShippingOptionsInput input = new EciCartGetShippingOptionsInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        private boolean isEnabled() {
            return enabled;
        }

        private boolean hasCartForTemplate(EcomFlowTemplate template) {
            return flowTemplateNames.get(template) != null;
        }

        private boolean preCheckout(String cartId, ResultCallback callback, Long requestId) {
            if (cartId != null) {
                EciCartPreCheckoutInput input = new EciCartPreCheckoutInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG, "Didn't pre-checkout, cart id is null");
            return false;
        }

        private boolean addAssurantWarranty(String cartId, String lineItemId, String serialNumber, String mobileNumber, Long requestId) {
            if (cartId != null) {
                EciCartAssurantWarrantyInfo info = new EciCartAssurantWarrantyInfo();
                info.cartId = cartId;
                info.lineItemId = lineItemId;
                info.serialNumber = serialNumber;
                info.mobileNumber = mobileNumber;
                sendEcbRequest(requestId, info);
                return true;
            }
            return false;
        }

        private boolean addChildAssurantWarranty(String cartId, String lineItemId, String parentLineItemId, String serialNumber,
                String mobileNumber, Long requestId) {
            if (cartId != null) {
                EciCartChildAssurantWarrantyInfo info = new EciCartChildAssurantWarrantyInfo();
                info.cartId = cartId;
                info.lineItemId = lineItemId;
                info.parentLineItemId = parentLineItemId;
                info.serialNumber = serialNumber;
                info.mobileNumber = mobileNumber;
                sendEcbRequest(requestId, info);
                return true;
            }
            return false;
        }

        private boolean refreshCart(String cartId, ResultCallback callback, Long requestId) {
            // Same as a refresh with no session id.
            return refreshCartWithSession(cartId, callback, requestId, null);
        }

        private boolean refreshCartWithSession(String cartId, ResultCallback callback, Long requestId, String sessionId) {
            Logger.e(TAG, "refreshCart called cartId = " + cartId);
            if (cartId != null) {
                EciCartRefreshInput input = new EciCartRefreshInput(cartId, sessionId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        private boolean createCartWithPromos(List<?> lineItems, String type, String postalCode, boolean flush, List<String> promoCodes,
                ResultCallback callback, Long requestId, EcomFlowTemplate templateId, String serial_number) {
            Logger.e(TAG, "createCart");
            if (cartCreateOngoing) {
                Logger.e(TAG, "Create cart request onGoing");
                return true;
            }
            if (retryCount < 2) {
                Logger.e(TAG, "Number of createCart errors reached = " + retryCount);
            } else {
                retryCount = 0;
                if (requestId == null) {
                    Logger.e(TAG, "MAX createCart error reached = " + retryCount);
                    return false;
                }
                Logger.e(TAG, "MAX error reached, but user requested add to cart, so go ahead");
            }
            // Any stored name for the template is dropped first, so the check below always passes.
            // This method therefore builds a fresh cart unless a create is in flight or the retry
            // cap stops it.
            if (flowTemplateNames.get(templateId) != null) {
                flowTemplateNames.remove(templateId);
            }
            if (flowTemplateNames.get(templateId) == null) {
                EcomPurchaseFlowId id = new EcomPurchaseFlowId();
                EcomCartLineItemPayload firstItem = null;
                id.id = null;
                id.baseSkuId = null;
                id.carrier = null;
                id.templateId = templateId;
                if (lineItems instanceof EcomCartLineItemPayload) {
                    EcomShoppingCartServicePayload cartPayload = new EcomShoppingCartServicePayload();
                    cartPayload.ecomPurchaseFlowId = id;
                    cartPayload.lineItems = (List<EcomCartLineItemPayload>) lineItems;
                    cartPayload.forceNew = CoreUtils.shouldForceNewCart();
                    EciCartCreateInput input = new EciCartCreateInput(cartPayload, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        request.setTag(callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.sendRequest(request);
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        firstItem = (EcomCartLineItemPayload) lineItems.get(0);
                    }
                    // Quantity is read but not recorded; this path caches no analytics event.
                    if (firstItem != null) {
                        Integer quantity = firstItem.quantity;
                        if (quantity != null) {
                            quantity.longValue();
                        }
                    }
                } else {
                    EcomShoppingCartServicePayloadV4 cartPayloadV4 = new EcomShoppingCartServicePayloadV4();
                    // Flush, postal code and type are copied as given, including nulls.
                    cartPayloadV4.flush = flush;
                    cartPayloadV4.postalCode = postalCode;
                    cartPayloadV4.type = type;
                    // Null or empty item and promo lists are left off the payload instead of being
                    // sent as empty.
                    if (lineItems != null && !lineItems.isEmpty()) {
                        cartPayloadV4.lineItems = (List<EcomCartLineItemPayloadV4>) lineItems;
                    }
                    if (promoCodes != null && !promoCodes.isEmpty()) {
                        cartPayloadV4.promoCodes = promoCodes;
                    }
                    // The redemption attributes are attached only for a non-empty serial number.
                    if (!TextUtil.isEmpty(serial_number)) {
                        EcomRedemptionAttributes attributes = new EcomRedemptionAttributes();
                        attributes.serial_number = serial_number;
                        cartPayloadV4.attributes = attributes;
                    }
                    EciCartCreateInput input = new EciCartCreateInput(cartPayloadV4, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        request.setTag(callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.sendRequest(request);
                    cartCreateOngoing = true;
                }
                return true;
            }
            return false;
        }

        private boolean deleteBillingRecord(String cartId, String billingRecordId, DataCallback<List<EcomCartBillingRecord>> callback, Long requestId) {
            String providerCartId = resolveProviderCartId(cartId);
            // Both a resolvable provider cart id and a billing record id are required before
            // anything is sent.
            if (providerCartId != null && billingRecordId != null) {
                EciCartDeleteBillingRecordInput input = new EciCartDeleteBillingRecordInput(providerCartId, billingRecordId);
                EcbRequest request = new EcbRequest(input);
                // As with billing record lookup, the request id is queued even when null.
                queuePendingTransaction(request.getTransactionId(), requestId);
                request.setTag(callback);
                mEventProcessor.sendRequest(request);
                return true;
            }
            return false;
        }

        private boolean removePromo(String cartId, String promoCode, ResultCallback callback, Long requestId) {
            // An empty promo code is treated like a null one and sends nothing.
            if (cartId != null && promoCode != null && !promoCode.isEmpty()) {
                EciCartRemovePromoInput input = new EciCartRemovePromoInput(cartId, promoCode);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        /**
         * Posts a CartEnabledEvent on every call, even when the value does not change.
         */
        private void setEnabled(boolean enabled) {
            this.enabled = enabled;
            CartEnabledEvent event = new CartEnabledEvent();
            event.enabled = this.enabled;
            mEventProcessor.postEvent(event);
        }
    }
}
