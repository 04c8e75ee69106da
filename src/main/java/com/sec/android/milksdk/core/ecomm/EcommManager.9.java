package com.sec.android.milksdk.core.ecomm;
import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCartDeviceInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSamsungRewardsInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartUserInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;
import com.samsung.ecom.net.ecom.api.model.EcomEncryptedPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubmitCartEndlessAislePayload;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.residualtradein.model.RTCacheData;
import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByDeviceIdParams;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.auth.events.AuthTokenResultEvent;
import com.sec.android.milksdk.auth.events.LoginStateHolder;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.request.events.GuestOrderEvent;
import com.sec.android.milksdk.core.ecomm.request.events.OrderEvent;
import com.sec.android.milksdk.core.ecomm.signal.events.EcomRequestSignal;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSPaySoftSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGuestOrderRefundInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderDiscountApplyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetShipmentLabelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionGetInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetDeliveryServicesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRequest;
import com.sec.android.milksdk.core.net.userprofile.event.UpiSetPreferenceForDeviceInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sec.android.milksdk.core.util.ConfigStore;
import shop.client.sdk.core.common.crypto.PaymentCrypto;

/** Manages cart, order and inventory requests of the e-commerce flow. */
public class EcommManager extends BaseManager implements CartListener {

    private static final String TAG;
    private static EcommManager instance;
    private long lastEventTime;


    private boolean cartFlag = false;
    private boolean cartCreated = false;
    private String cartId = null;
    private EcomShippingInfoPayload shippingInfo = null;
    private boolean cartCreateOngoing = false;
    private String cartId2 = null; // saves user login uuid
    private EcbInput pendingInput = null;

    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String cartId3 = null;

    private String encryptionKey = null;
    private String encryptionKey2 = null;

    private String cartIdS = null;

    private boolean addToCartPending = false;
    AuthMediator mediator;
    EventMediator mediator2;
    public BaseAnalyticsHelper analyticsHelper;

    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<EcomFlowTemplate, String>();



    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        List<Class<? extends PlatformEvent2>> signalList = new ArrayList<Class<? extends PlatformEvent2>>();

        signalList.add(EcomRequestSignal.class);
        return signalList;
    }

    @Override
    protected String getProperty(String key) {
        // This manager exposes no properties; every key returns null.
        return null;
    }

    protected void handleSignal(PlatformEvent2 event) {

        if (event.getName().equals(LoginStateHolder.class.getName())) {
            String uuid = ((LoginStateHolder) event).getData().getProfile().getUuid();
            Logger.e(TAG, "UPLoginSuccessAuthEvent received");

            // A null uuid is treated like the same user, so cartId2 keeps its previous value.
            if (uuid == null || uuid.equals(cartId2)) {
                Logger.e(TAG, "UPLoginSuccessAuthEvent : Same User");
            } else {
                // Only a switch from one known user to another resets the flow. The very first
                // login just records the uuid without clearing any cart.
                if (cartId2 != null) {
                    Logger.e(TAG, "UPLoginSuccessAuthEvent : Different User logged in, create a fresh purchase flow");
                    cartCreated = false;
                    setCartId(null, EcomFlowTemplate.all);
                }
                cartId2 = uuid;
            }

            // is in store?
            if(DeviceInfo2.isInStore()){
                //set user preference by device-id  in the backend by calling UP API
                Map<String, String> preference = new HashMap<>(1);
                preference.put("instore_id", DeviceInfo2.getInStoreId());
                UserProfileSetPreferenceByDeviceIdParams upbParams  = new UserProfileSetPreferenceByDeviceIdParams(
                        DeviceUtils2.getDeviceId(),
                        preference,
                        ConfigStore.getInstance().getString("country",""));

                UpiSetPreferenceForDeviceInput input = new UpiSetPreferenceForDeviceInput(upbParams);
                //set user preference using device id
                mEventProcessor.post(new UpbRequest(input));
            }
        } else if (event.getName().equals(AuthTokenResultEvent.class.getName())) {
            AuthTokenResultEvent atre = (AuthTokenResultEvent) event;
            if (atre.getToken() != null) {
                // While a cart creation is in flight, token events are ignored to avoid starting a
                // second creation.
                if (cartCreateOngoing)
                    return;

                // Cart creation is retried when the ecom flow has no name yet, which means an
                // earlier flow call failed, or when the token asks for a refresh.
                if (flowTemplateNames.get(EcomFlowTemplate.ecom) == null || atre.shouldRefresh()) {
                    Logger.e(TAG, "JWT available and purchase flow API failed before, so fetch it again");
                    setCartId(null, EcomFlowTemplate.ecom);
                    getCartActions().createCart(null,null, null, null, null, EcomFlowTemplate.ecom);
                    // Note that this stores the token's jwt in cartId, overwriting any cart id set
                    // by setCartId above.
                    this.cartId = atre.getToken().jwt;
                }
            }

        } else if (event.getName().equals(StartClientEvent.class.getName())) {
            Logger.e(TAG, "Received StartClientResponseEvent mCreateCartRequestOngoing = " + cartCreateOngoing);
            // Unlike the token path, this starts cart creation without checking cartCreateOngoing.
            getCartActions().createCart(null,null, null, null, null, EcomFlowTemplate.ecom);
        }
    }

    protected void handleGetOrderResponse(BaseRequestEvent rr) {
        OrderEvent loe = (OrderEvent) rr;

        // A null order id makes this silently do nothing; no result is posted.
        if (loe.orderId != null) {
            boolean status = getOrderRequests().getOrder(loe.orderId, null, rr.getTransactionId());
            if (!status) {
                postStringResult(new RetroResponseCode(-1, "orderapi.getorder returned false"), rr.getTransactionId(), loe.orderId);
            }
        }
    }


    protected void handleGetOrdersResponse(BaseRequestEvent rr) {

        boolean status = getOrderRequests().getOrders(null, rr.getTransactionId());
        if (!status) {
            postCartResult(new RetroResponseCode(-1, "orderapi.getorders returned false"), rr.getTransactionId());
        }
    }


    protected void handleGetGuestOrderResponse(BaseRequestEvent rr) {

        GuestOrderEvent loe = (GuestOrderEvent) rr;

        // A null search payload likewise produces no result for the transaction.
        if (loe.payload != null) {
            boolean status = getOrderRequests().searchGuestOrder(loe.payload, null, rr.getTransactionId());

            if (!status) {
                postFailureResult(new RetroResponseCode(-1, "orderapi.getGuestOrder returned false"), rr.getTransactionId());
            }
        }
    }

    @Override
    public void unInitialize() {
        Logger.e(TAG, "uninitialize EcommManager");

        super.unInitialize();
        // The singleton is cleared after the base teardown, so a later getInstance-style access
        // builds a fresh manager.
        instance = null;
    }



    /**
     * Builds and sends cart requests. Every operation returns false without sending anything when
     * a required id is null, so callers can tell "not sent" apart from a failed response.
     */
    private class CartActions {
        private boolean enabled = false;
        private EcomBillingInfo billingInfo = null;

        @Deprecated
        private boolean submitCart(String cartId, EcomSamsungPayInfo spaySoftData, DataCallback<EcomShoppingCartSubmissionResponse> callback, boolean withRewards, Long id) {

            // Both a cart id and previously stored shipping info are required, because the
            // appliance zip check below reads shippingInfo.postalCode.
            if (cartId == null || shippingInfo == null)
                return false;

            // check for endless aisle
            if (spaySoftData != null && spaySoftData.endlessAisleCustomerName != null) {
                EcomSubmitCartEndlessAislePayload payload1 = new EcomSubmitCartEndlessAislePayload();
                payload1.firstName = spaySoftData.endlessAisleCustomerName;

                EciCartSubmitInput endlessAisleInput = new EciCartSubmitInput(cartId, AccountMediator.getInstance().isLoggedIn(), payload1);
                sendRequestWithStatus(callback, id, endlessAisleInput);
                setEnabled(true);
                // The callback is cast to ResultCallback for the delete. This throws
                // ClassCastException if the DataCallback passed in is not also a ResultCallback.
                deleteCart(cartId, (ResultCallback) callback);

                return true;
            }

            EcomCartSubmitPayload payload = null;

            if (AccountMediator.getInstance().isLoggedIn()) {
                EcomCartSamsungRewardsInfoPayload pointsPayload = null;

                if (withRewards) {
                    pointsPayload = buildRewardsPayload(cartId);
                }

                EcomCartDeviceInfo deviceInfo = null;
                RTCacheData rtCacheData = mediator2.getRtCacheData(); // get cached trade-in data

                // Trade-in device info is attached only when the cached trade-in data is valid and
                // its SKU matches the SKU cached separately. A null cached SKU never matches.
                if (rtCacheData != null && rtCacheData.isValid()) { //if rtcache data is valid
                    String serialNumber = CoreUtils.getCachedTradeInSku(); // must match the trade-in SKU of the cached data
                    if (serialNumber != null && serialNumber.equals(rtCacheData.getDetails().tradeInSku)) {
                        deviceInfo = new EcomCartDeviceInfo();

                        deviceInfo.encryptedImei = AndroidUtils.getEncryptedDeviceId(ApplicationHolder.getInstance().getContext(), AccountMediator.getInstance().getEncryptionKey());
                    }
                }

                // A submit payload is created only if at least one of rewards, Samsung Pay or
                // trade-in data exists. Otherwise the request goes out with a null payload. Guests
                // always send a null payload.
                if (pointsPayload != null || spaySoftData != null || deviceInfo != null) {
                    payload = new EcomCartSubmitPayload();

                    if (spaySoftData != null) {
                        payload.samsungPayInfo = encryptSamsungPayInfo(spaySoftData);

                        // If encrypting the Samsung Pay data yields null, the whole submit is
                        // abandoned and returns false before anything is sent.
                        if (payload.samsungPayInfo == null)
                            return false;
                    }

                    // User identity is attached only together with rewards points. Trade-in or
                    // Samsung Pay on their own carry no user info.
                    if (pointsPayload != null) {
                        EcomCartUserInfo userInfo = new EcomCartUserInfo();
                        userInfo.email = AccountMediator.getInstance().getEmail();
                        userInfo.guid = AccountMediator.getInstance().getGuid();
                        userInfo.uuid = AccountMediator.getInstance().getUuid();

                        payload.userInfo = userInfo;

                        payload.samsungRewardsInfo = pointsPayload;
                    }

                    if (deviceInfo != null) {
                        payload.deviceInfo = deviceInfo;
                    }
                }
            }

            EciCartSubmitInput c = new EciCartSubmitInput(cartId, payload, AccountMediator.getInstance().isLoggedIn());

            String applianceZipcode = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
            // The cart is sent right away when the shipping postal code equals the stored
            // appliance delivery zip, or when handleHaDeliveryCart returns false. Otherwise the
            // submit input is parked in pendingInput and not sent here. A null stored zip never
            // equals a postal code, so in that case the decision rests only on
            // handleHaDeliveryCart. shippingInfo.postalCode must be non-null here or equals
            // throws.
            if (shippingInfo.postalCode.equals(applianceZipcode) || !handleHaDeliveryCart(shippingInfo.postalCode, id))
                sendRequestWithStatus(callback, id, c);
            else
                pendingInput = c;
            // Enabled is cleared on both branches, including when the input is only parked. This
            // differs from the endless aisle path, which sets it to true.
            setEnabled(false);

            return true;
        }

        private boolean spaySoftSubmit(String cartId, ResultCallback callback, Long id) {
            Logger.e(TAG, "spaySoftSubmit");

            if (cartId != null) {
                EciCartSPaySoftSubmitInput c = new EciCartSPaySoftSubmitInput(cartId);
                EcbRequest request = new EcbRequest(c);

                // Link the request's transaction id to the caller's id
                queuePendingTransaction(request.getTransactionId(), id);

                request.setTag(callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private boolean updateCartItem (String cartId, String cartItemId, String callbackData, EcomCartLineItemPayload lineItem, ResultCallback callback, Long id) {
            // The item id is stored even when the update is rejected for a missing cart id. An
            // empty string is stored too, but is then rejected by the check below.
            if(cartItemId != null)
                Prefs.storeCartItemId(cartItemId);

            if (cartId != null && cartItemId != null && !cartItemId.isEmpty()) {
                EciCartUpdateItemInput c = new EciCartUpdateItemInput(cartId, cartItemId, callbackData, lineItem);
                sendRequestWithStatus(callback, id, c);
                return true;
            }
            return false;
        }
    }

    private class InventoryRequests {
        private boolean getAvailableDeliveryDates(List<String> skuList, String postalCode, Long id) {
            EciInventoryGetAvailableDeliveryDatesInput c = new EciInventoryGetAvailableDeliveryDatesInput(skuList, postalCode);
            sendEcbRequest(id, c);
            return true;
        }

        private boolean getDeliveryServices(String skuList, String postalCode, Long id) {
            EciInventoryGetDeliveryServicesInput c = new EciInventoryGetDeliveryServicesInput(skuList, postalCode);
            sendEcbRequest(id, c);
            return true;
        }
    }

    @Deprecated
    private class OrderRequests {
        private boolean getOrders(ResultCallback callback, Long id) {
            Logger.log(TAG, "getOrders");

            EciOrderGetAllInput c = new EciOrderGetAllInput();
            sendRequestWithStatus(callback, id,c);

            // Subscriptions are fetched only for logged-in users, and with the same id and
            // callback, so the caller may receive two responses.
            if (AccountMediator.getInstance().isLoggedIn()) {
                EciSubscriptionGetInput subscriptionGetInput = new EciSubscriptionGetInput();
                sendRequestWithStatus(callback, id,subscriptionGetInput);
            }
            return true;
        }

        private boolean getOrder(String orderId, ResultCallback callback, Long id) {
            EciOrderGetInput c = new EciOrderGetInput(orderId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private boolean searchGuestOrder(EcomGuestSearchPayload payload, ResultCallback callback, Long id){
            EciOrderGuestSearchInput c = new EciOrderGuestSearchInput(payload);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private boolean refundGuestOrder(EcomOrderRefundPayload payload, String transactionId, ResultCallback callback, Long id){
            EciGuestOrderRefundInput c = new EciGuestOrderRefundInput(payload, transactionId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        /**
         * No transaction id is linked here, so the response can be matched only through the
         * callback tag.
         */
        private boolean getPublicKey(DataCallback<String> callback) {
            EciOrderGetPublicKeyInput c = new EciOrderGetPublicKeyInput();
            EcbRequest request = new EcbRequest(c);

            request.setTag(callback);
            mEventProcessor.post(request);
            return true;
        }

        private boolean addPaymentEncrypted(String orderId, EcomCartCreditCard creditCard, EcomCreditCardType cardType, String cvv, ResultCallback callback, Long id) {
            Logger.e("Payment", "AddPaymentEncrypted");

            // Encrypted payment needs the encryption key to have been set beforehand. Without it,
            // or without an order id or card, nothing is sent and false is returned.
            if (orderId != null && creditCard != null && encryptionKey2 != null) {

                EcomEncryptedPaymentPayload encryptedPaymentPayload = new EcomEncryptedPaymentPayload();

                encryptedPaymentPayload.cardType = cardType;
                encryptedPaymentPayload.cardNumber = creditCard.cardNumber;
                encryptedPaymentPayload.expirationMonth = creditCard.expirationMonth;
                encryptedPaymentPayload.expirationYear = creditCard.expirationYear;
                encryptedPaymentPayload.securityCode = cvv;

                // The card fields are serialized to JSON and the whole string is encrypted, so the
                // server receives one encrypted blob rather than separate fields.
                Gson gson = new Gson();
                String str = gson.toJson(encryptedPaymentPayload);

                EcomOrderPaymentEncryptedPayload payload = new EcomOrderPaymentEncryptedPayload();

                try {
                    // On any encryption failure the method returns false and no request is posted.
                    payload.creditCardDetailsEncrypted = PaymentCrypto.encrypt(str, encryptionKey2);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Error while encrypting");
                    return false;
                }

                EciOrderPayMethodEncryptedInput c = new EciOrderPayMethodEncryptedInput(orderId, payload);
                sendRequestWithStatus(callback, id,c);

                return true;

            }
            return false;
        }

        private boolean applyOrderDiscount(EcomOrderDiscountApplyPayload discountPayload, String orderId, ResultCallback callback, Long id) {
            EciOrderDiscountApplyInput c = new EciOrderDiscountApplyInput(discountPayload, orderId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private void getOrderDeliveryDates (String orderId, Long id) {
            EciOrderGetAvailableDeliveryDatesInput c = new EciOrderGetAvailableDeliveryDatesInput(orderId);
            sendEcbRequest(id, c);
        }

        private boolean setDeliveryDateAndRemarks (String orderId, String dates, String remarks, Long id) {

            // A null or empty dates string is rejected before building the payload, while null
            // remarks are allowed.
            if (dates == null || dates.isEmpty())
                return false;

            RadonSetDeliveryDateAndRemarksParamsPayload payload = new RadonSetDeliveryDateAndRemarksParamsPayload();
            payload.deliveryRemarks = remarks;
            payload.requestedDeliveryDates = dates;

            EciOrderSetDeliveryDateAndRemarksInput c = new EciOrderSetDeliveryDateAndRemarksInput(orderId, payload);
            sendEcbRequest(id, c);
            return true;
        }

        private boolean getShipmentLabel(String orderId, String emailId, Long id, EcomGuestSearchPayload guestSearchPayload) {
            EciOrderGetShipmentLabelInput c = new EciOrderGetShipmentLabelInput(orderId, emailId, guestSearchPayload);
            sendEcbRequest(id, c);
            return true;
        }
    }

}
