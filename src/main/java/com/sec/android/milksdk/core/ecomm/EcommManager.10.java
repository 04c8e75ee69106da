package com.sec.android.milksdk.core.ecomm;

import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartGuestPaymentEncrypted;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartPayment;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;
import com.samsung.ecom.net.ecom.api.model.EcomEncryptedPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayEncryptedInfo;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.event.cart.CartAddCompositeItemsEvent;
import com.sec.android.milksdk.core.ecomm.event.cart.CartAddCompositeItemsMixedEvent;
import com.sec.android.milksdk.core.ecomm.event.cart.CartAddItemsEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV3Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddExistingBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddPromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodPayPalInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodSamsungPayInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartApplyDiscountInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.util.EcomUtil;
import com.sec.android.milksdk.util.Logger;
import java.util.List;
import com.sec.android.milksdk.core.util.ConfigStore;
import shop.ecom.sdk.core.util.crypto.PaymentEncryptor;

public class EcommManager extends BaseManager implements CartListener{

    private static final String TAG;
    /**
     * Guards cart state for this manager. The two flags and currentEvent together track a cart
     * still being created.
     */
    private boolean cartFlag = false;
    private boolean cartCreated = false;
    private EcomShippingInfoPayload shippingInfo = null;
    public BaseAnalyticsHelper analyticsHelper;
    AuthMediator mediator;
    EventMediator  eventMediator;
    private String publicKey = null;
    /**
     * Secondary cart id. The add methods in CartActions use the cart id passed by the caller
     * instead.
     */
    private String secondaryCartId = null;

    private BaseRequestEvent currentEvent = null;

    // Internal class to call the various eComm callable methods.
    private class CartActions {

        private EcomBillingInfo billingInfo = null;
        /**
         * An item id is handed to EcomUtil.handleItemId whenever it is present, even if the cart
         * id is missing and the update is then rejected.
         */
        private boolean updateItem(String cartId, String itemId, String callback, EcomCartLineItemPayloadV4 skuItem, ResultCallback resultCallback, Long transactionId) {
            if(itemId != null){
                EcomUtil.handleItemId(itemId);
            }

            // An empty item id is treated like a missing one, and no request is sent.
            if (cartId == null || itemId == null || itemId.isEmpty()) {
                return false;
            }
            EciCartUpdateItemInput login = new EciCartUpdateItemInput(cartId, itemId, callback, skuItem);
            sendRequestWithStatus(resultCallback, transactionId, login);
            return true;
        }

        /**
         * Stores the billing info used by addPaymentEncrypted. A null value keeps the previous one
         * and reports PARAM_ERROR with status 400 to the callback, if one is given.
         */
        private boolean setBillingInfo(EcomBillingInfo billingInfo, ResultCallback resultCallback) {
            boolean validate = false;

            if (billingInfo != null) {
                this.billingInfo = billingInfo;
                validate = true;
            }

            if (resultCallback != null) {
                if (validate)
                    resultCallback.onSuccess();
                else
                    resultCallback.onError(BaseCallStatus.Error.PARAM_ERROR, 400, "InvalidInputParams", null);
            }

            return validate;
        }

        private ResultType addLineItemsByVersion(String cartId, EcomFlowTemplate templateId, CartAddCompositeItemsEvent input) {

            ConfigStore configStore = ConfigStore.getInstance();
            // The configured API version prefix chooses the payload shape. Only "v1", in any
            // letter case, sends the V3 line items. Every other value, including the empty
            // default, sends V4 line items along with the event extras.
            String apiVersion = configStore.getString("radon_api_version_prefix", "");
            if(apiVersion.equalsIgnoreCase("v1")) {
                List<EcomCartLineItemPayload> lineItems = input.lineItems;
                Long currentEventTransactionId = input.getTransactionId();

                if(lineItems != null && lineItems.size() > 0) {
                    if (cartId != null) {
                        EciCartAddCompositeLineItemsV3Input inputBody = new EciCartAddCompositeLineItemsV3Input(cartId, lineItems, System.currentTimeMillis());
                        EcbRequest request = new EcbRequest(inputBody);
                        if(!input.skipAnalytics){
                            if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                                String sku = null;
                                // Analytics records only the first line item: its sku, the sku of
                                // its first sub-item if any, and its quantity. Quantity is unboxed
                                // with longValue, so the first item must carry a non-null
                                // quantity.
                                List<EcomCartSubLineItemPayload> subItems = input.lineItems.get(0).lineItems;
                                if(subItems != null && !subItems.isEmpty()){
                                    sku = subItems.get(0).skuId;
                                }
                                // The pending analytics event is keyed by the network request's
                                // transaction id, not the caller's. It can then be matched once
                                // that request completes.
                                analyticsHelper.cachePendingEvent(input.lineItems.get(0).skuId, sku, input.lineItems.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                            }
                        }
                        // Links the network request id to the caller's transaction id, so the
                        // response can be reported against the id the caller knows.
                        queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                        mEventProcessor.dispatch(request);
                        return ResultType.Success;

                    } else {
                        // No cart yet: the event is kept until the cart has been created
                        if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                            currentEvent = input;
                            return ResultType.Pending;
                        } else {
                            return ResultType.Failure;
                        }
                    }
                }
            } else {
                List<EcomCartLineItemPayloadV4> lineItems = input.lineItemsV4;
                Long currentEventTransactionId = input.getTransactionId();
                if(lineItems != null && lineItems.size() > 0) {
                    if (cartId != null) {
                        EciCartAddCompositeLineItemsV4Input inputBody = new EciCartAddCompositeLineItemsV4Input(cartId, lineItems, System.currentTimeMillis(), input.extras);
                        EcbRequest request = new EcbRequest(inputBody);
                        if(!input.skipAnalytics){
                            if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                                String sku = null;
                                List<EcomCartSubLineItemPayloadV4> subItems = input.lineItemsV4.get(0).lineItems;
                                if(subItems != null && !subItems.isEmpty()){
                                    sku = subItems.get(0).skuId;
                                }
                                analyticsHelper.cachePendingEvent(input.lineItemsV4.get(0).skuId, sku, input.lineItemsV4.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                            }
                        }
                        queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                        mEventProcessor.dispatch(request);
                        return ResultType.Success;

                    } else {
                        if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                            currentEvent = input;
                            return ResultType.Pending;
                        } else {
                            return ResultType.Failure;
                        }
                    }
                }

            }
            // Reached only when the list for the chosen version is null or empty. Items present
            // only in the other version's list are ignored.
            return ResultType.Failure;
        }

        /**
         * Handles V3 and V4 items in one event. Each list is sent on its own request when a cart
         * exists, and both are queued under the same caller transaction id. The later block wins
         * the result, so a V4 outcome overrides the V3 one.
         */
        private ResultType addLineItemsForBoth(String cartId, EcomFlowTemplate templateId, CartAddCompositeItemsMixedEvent input) {
            List<EcomCartLineItemPayload> lineItems = input.lineItems;
            List<EcomCartLineItemPayloadV4> lineItems4 = input.lineItemsV4;
            Long currentEventTransactionId = input.getTransactionId();
            ResultType type = ResultType.Failure;

            if(lineItems != null && lineItems.size() > 0) {
                // For V3 add
                if (cartId != null) {
                    EciCartAddCompositeLineItemsV3Input inputBody = new EciCartAddCompositeLineItemsV3Input(cartId, lineItems, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(inputBody);
                    if(!input.skipAnalytics){
                        if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                            String sku = null;
                            List<EcomCartSubLineItemPayload> subItems = input.lineItems.get(0).lineItems;
                            if(subItems != null && !subItems.isEmpty()){
                                sku = subItems.get(0).skuId;
                            }
                            analyticsHelper.cachePendingEvent(input.lineItems.get(0).skuId, sku, input.lineItems.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                        }
                    }
                    queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                    mEventProcessor.dispatch(request);
                    type = ResultType.Success;

                } else {
                    if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                        currentEvent = input;
                        type = ResultType.Pending;
                    }
                }
            }

            if(lineItems4 != null && lineItems4.size() > 0) {
                // For V4 add
                if (cartId != null) {
                    // Unlike the single-version path, mixed V4 adds always send no extras.
                    EciCartAddCompositeLineItemsV4Input inputBody = new EciCartAddCompositeLineItemsV4Input(cartId, lineItems4, System.currentTimeMillis(), null);
                    EcbRequest request = new EcbRequest(inputBody);
                    if(!input.skipAnalytics){
                        if (lineItems4 != null && !lineItems4.isEmpty() && input.category != null && input.eventAction != null) {
                            String sku = null;
                            List<EcomCartSubLineItemPayloadV4> subItems = input.lineItemsV4.get(0).lineItems;
                            if(subItems != null && !subItems.isEmpty()){
                                sku = subItems.get(0).skuId;
                            }
                            analyticsHelper.cachePendingEvent(input.lineItemsV4.get(0).skuId, sku, input.lineItemsV4.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                        }
                    }
                    queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                    mEventProcessor.dispatch(request);
                    type = ResultType.Success;

                } else {
                    if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                        currentEvent = input;
                        type = ResultType.Pending;
                    }
                }
            }

            return type;
        }


        @Deprecated()
        private boolean addPaymentEncrypted(String cartId, EcomCartCreditCard ece, EcomCreditCardType cardType, String cvv, boolean save, ResultCallback resultCallback, Long transactionId) {
            Logger.e("Payment", "AddPaymentEncrypted");

            // The cart id is resolved to the provider cart before it is validated. A null result,
            // from either the input or the resolution, stops the call.
            cartId = resolveProviderCartId(cartId);
            if (cartId == null || ece == null) {
                return false;
            }

            // Without a public key the card data cannot be encrypted, so the call fails early
            // instead of sending plain card data.
            if(publicKey == null){
                return false;
            }

            EcomEncryptedPaymentPayload cardPayload = new EcomEncryptedPaymentPayload();
            cardPayload.cardType = cardType;
            cardPayload.cardNumber = ece.cardNumber;
            cardPayload.expirationMonth = ece.expirationMonth;
            cardPayload.expirationYear = ece.expirationYear;
            cardPayload.securityCode = cvv;
            String json = new Gson().toJson(cardPayload);

            EcomCartGuestPaymentEncrypted paymentEncrypted;
            // Logged-in users get the payload subtype that can carry savePaymentMethod, and guests
            // get the base type. Line 274 casts on the same check, so both checks must stay in
            // step or the cast fails.
            if(AccountMediator.getInstance().isLoggedIn()){
                paymentEncrypted = new EcomCartPaymentEncryptedPayload();
            } else {
                paymentEncrypted = new EcomCartGuestPaymentEncrypted();
            }

            try {
                // The card JSON, including the security code, is encrypted with the stored public
                // key before it leaves the device. Any encryption failure aborts the call with
                // false, and nothing is dispatched.
                paymentEncrypted.creditCardDetailsEncrypted = PaymentEncryptor.encrypt(json, publicKey);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Error while encrypting");
                return false;
            }

            if(AccountMediator.getInstance().isLoggedIn()){
                ((EcomCartPaymentEncryptedPayload)paymentEncrypted).savePaymentMethod = save;
            }

            // Billing info set through setBillingInfo takes priority. The shipping address is used
            // only as a fallback. With neither one set, no request is sent and the call returns
            // false.
            if (billingInfo != null) {
                paymentEncrypted.ecomBillingInfo = billingInfo;
            } else {
                if(shippingInfo != null){
                    paymentEncrypted.ecomBillingInfo = shippingInfo;
                } else {
                    Logger.e(TAG, "No shipping address is set");
                    return false;
                }
            }

            // When the chosen billing info has no email, the shipping address email is copied in.
            // Because line 282 may have made the billing info the shipping object itself, this
            // write can change that object too.
            if(paymentEncrypted.ecomBillingInfo.email == null || paymentEncrypted.ecomBillingInfo.email.isEmpty()){
                if(shippingInfo != null){
                    Logger.e(TAG, "HACKING email in payment api from shipping");
                    paymentEncrypted.ecomBillingInfo.email = shippingInfo.email;
                }
            }

            EciCartPayMethodEncryptedInput login = new EciCartPayMethodEncryptedInput(cartId, paymentEncrypted);
            sendRequestWithStatus(resultCallback, transactionId, login);

            return true;
        }

        @Deprecated()
        private boolean addPaymentPayPal(String cartId, EcomCartPaymentPayPalPayload payPalPayload, ResultCallback resultCallback, Long transactionId) {

            cartId = resolveProviderCartId(cartId);
            if (cartId == null || payPalPayload == null) {
                return false;
            }

            // The login state at call time is passed along, so the request matches a guest or a
            // member cart.
            EciCartPayMethodPayPalInput input = new EciCartPayMethodPayPalInput(cartId, AccountMediator.getInstance().isLoggedIn(), payPalPayload);
            sendRequestWithStatus(resultCallback, transactionId, input);

            return true;
        }

        private boolean addSamsungPayPayment(String cartId, ResultCallback resultCallback, Long transactionId) {
            cartId = resolveProviderCartId(cartId);

            if(cartId == null){
                return false;
            }

            EcomCartPaymentSamsungPayPayload samsungPayPayload = new EcomCartPaymentSamsungPayPayload();
            samsungPayPayload.type = EcomCartPayment.PaymentMethod.SAMSUNG_PAY;
            // This input is always built with true for the flag that addPaymentPayPal fills from
            // the login state.
            EciCartPayMethodSamsungPayInput samsungPayInput = new EciCartPayMethodSamsungPayInput(cartId, true, samsungPayPayload);
            sendRequestWithStatus(resultCallback, transactionId, samsungPayInput);

            return true;
        }

        /**
         * Returns null both for null input and for encryption failure, so callers cannot tell the
         * two apart. Only merchantRef is encrypted, and the other fields are copied by reference.
         */
        private EcomSamsungPayEncryptedInfo encryptSamsungPayInfo(EcomSamsungPayInfo samsungPayInfo) {
            if(samsungPayInfo == null){
                return null;
            }
            String enc = null;
            EcomSamsungPayEncryptedInfo lsamsungPayInfo = null;

            try {
                enc = PaymentEncryptor.encrypt(samsungPayInfo.merchantRef, publicKey);
            } catch (Exception e) {
                Logger.e(TAG, "PUBLICKEY failed to encrypt merchant info");
                e.printStackTrace();
                return lsamsungPayInfo;
            }
            lsamsungPayInfo = new EcomSamsungPayEncryptedInfo();
            lsamsungPayInfo.billingInfo = samsungPayInfo.billingInfo;
            lsamsungPayInfo.cardLast4Digits = samsungPayInfo.cardLast4Digits;
            lsamsungPayInfo.cryptogram = samsungPayInfo.cryptogram;
            lsamsungPayInfo.method = samsungPayInfo.method;
            lsamsungPayInfo.recurringPayment = samsungPayInfo.recurringPayment;
            lsamsungPayInfo.encryptedMerchantRef = enc;
            return lsamsungPayInfo;
        }

        private boolean addExistingBillingRecord(String cartId, EcomCartExistingBillingRecordPayload ebr, ResultCallback resultCallback, Long transactionId) {
            cartId = resolveProviderCartId(cartId);
            if (cartId == null) {
                return false;
            }

            EciCartAddExistingBillingRecordInput billingRecord = new EciCartAddExistingBillingRecordInput(cartId, ebr);
            EcbRequest request = new EcbRequest(billingRecord);
            // Unlike the sendRequestWithStatus paths, the callback is attached directly as the
            // request tag.
            request.setTag(resultCallback);
            queuePendingTransaction(request.getTransactionId(), transactionId);
            mEventProcessor.dispatch(request);

            return true;
        }

        private boolean addPromoCode(String cartId, String promoCode, ResultCallback resultCallback, Long transactionId) {
            // An empty promo code is rejected like a null one, without any request.
            if (cartId == null || promoCode == null || promoCode.isEmpty()) {
                return false;
            }

            EcomPromoCodePayload apc = new EcomPromoCodePayload();
            apc.promoCode = promoCode;
            EciCartAddPromoInput code = new EciCartAddPromoInput(cartId, apc);
            sendRequestWithStatus(resultCallback, transactionId, code);
            return true;
        }

        private boolean setShippingMethod(String cartId, EcomShippingMethod shippingMethod, ResultCallback resultCallback, Long transactionId) {
            if (cartId == null || shippingMethod == null) {
                return false;
            }
            // Cached analytics events are cleared as soon as the arguments pass their checks,
            // before the shipping request is sent.
            analyticsHelper.clearEvents();
            EciCartSetShippingMethodInput ship = new EciCartSetShippingMethodInput(cartId, shippingMethod);
            sendRequestWithStatus(resultCallback, transactionId,  ship);
            return true;
        }

        private boolean addLineItems(String cartId, EcomFlowTemplate templateId, List<?> lineItems, String currency, ResultCallback resultCallback, String category, String eventAction, Long transactionId, CartAddItemsEvent request) {
            if(lineItems != null && lineItems.size()>0) {
                if (cartId != null) {
                    // The type of the first element decides how the whole list is cast. A list
                    // mixing both payload types would fail the cast when it is used. A list whose
                    // first element is of neither type sends nothing, yet the call still returns
                    // true.
                    if(lineItems.get(0) instanceof EcomCartLineItemPayload){
                        EciCartAddInput addItemsInput = new EciCartAddInput(cartId, currency, (List<EcomCartLineItemPayload>) lineItems, System.currentTimeMillis());
                        EcbRequest application = new EcbRequest(addItemsInput);
                        application.setTag(resultCallback);
                        EcomCartLineItemPayload item = (EcomCartLineItemPayload)lineItems.get(0);
                        if(item != null && category != null && eventAction != null) {
                            // A missing quantity is recorded as 0 in analytics rather than
                            // skipping the event.
                            Long qu = 0L;
                            if (item.quantity != null) {
                                qu = Long.valueOf(item.quantity);
                            }
                            analyticsHelper.cachePendingEvent(item.skuId, null, qu, category, eventAction, cartId, application.getTransactionId());
                        }
                        queuePendingTransaction(application.getTransactionId(), transactionId);
                        mEventProcessor.dispatch(application);
                    } else if(lineItems.get(0) instanceof EcomCartLineItemPayloadV4){
                        EciCartAddInputV4 addItemsInput = new EciCartAddInputV4(cartId, currency, (List<EcomCartLineItemPayloadV4>) lineItems, System.currentTimeMillis());
                        EcbRequest application = new EcbRequest(addItemsInput);
                        application.setTag(resultCallback);
                        EcomCartLineItemPayloadV4 item = (EcomCartLineItemPayloadV4) lineItems.get(0);
                        if (item != null && category != null && eventAction != null) {
                            Long qu = 0L;
                            if (item.quantity != null) {
                                qu = Long.valueOf(item.quantity);
                            }
                            analyticsHelper.cachePendingEvent(item.skuId, null, qu, category, eventAction, cartId, application.getTransactionId());
                        }
                        queuePendingTransaction(application.getTransactionId(), transactionId);
                        mEventProcessor.dispatch(application);
                    }
                } else {
                    // The request is stored before createCart so the add can be resumed after the
                    // cart is created. The result of createCart becomes the result of this call.
                    currentEvent = request;
                    return createCart(lineItems, resultCallback, category, eventAction, transactionId, templateId);
                }
            } else {
                // A null or empty list is rejected without touching currentEvent or creating a
                // cart.
                return false;
            }
            return true;
        }

        /**
         * Same as addLineItems but with no category and no event action, so no analytics event is
         * cached.
         */
        private boolean addLineItemsWithoutSku(String cartId, EcomFlowTemplate templateId, List<?> lineItems, String currency, ResultCallback resultCallback, Long transactionId, CartAddItemsEvent request) {
            return addLineItems(cartId, templateId, lineItems, currency, resultCallback, null, null, transactionId, request);
        }

        private boolean applyDiscount(String cartId, ResultCallback resultCallback, Long transactionId) {
            // A null cart id is logged and reported as false, and the callback is never invoked.
            if (cartId != null) {
                EciCartApplyDiscountInput apply = new EciCartApplyDiscountInput(cartId);
                sendRequestWithStatus(resultCallback, transactionId, apply);
                return true;
            } else {
                Logger.e(TAG, "Didn't apply discount, cart id is null");
                return false;
            }
        }
    }
}
