package com.sec.android.milksdk.core.ecomm;
import android.text.TextUtils;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.events.ecom.CartSubmittedEvent;
import com.sec.android.milksdk.core.ecomm.events.ecom.RedemptionEligibilityInput;
import com.sec.android.milksdk.core.ecomm.events.ecom.RedemptionOtpInitInput;
import com.sec.android.milksdk.core.ecomm.events.ecom.ErrorEvent;
import com.sec.android.milksdk.core.ecomm.events.ecom.RedemptionOtpValidateInput;
import com.sec.android.milksdk.core.ecomm.events.ecom.MessageEvent;
import com.sec.android.milksdk.core.ecomm.events.ecom.OtpSendRequest;
import com.sec.android.milksdk.core.ecomm.events.ecom.OtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.events.ecom.OtpVerifyRequest;
import com.sec.android.milksdk.core.ecomm.results.ecom.ResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbPDPPostalCodeLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpSendInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpValidateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpVerifyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpValidateInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.Logger;
import shop.utils.core.lib.common.text.helpers.strings.checks.StringChecks;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager for ecommerce requests. Each private helper either turns an incoming request event into
 * an input wrapped in an EcbRequest and posts it to the event processor, or wraps a result in an
 * event tagged with the caller's request id and posts it back.
 */
public class EcommManager extends BaseManager implements CartListener {

    private static final String TAG = "EcommManager";
    public static boolean enabled = true;
    private static EcommManager instance;
    public BaseAnalyticsHelper analyticsHelper;
    AuthLogger eventLogger;
    EventMediator mediator2;
    AuthMediator mediator;
    private boolean cartFlag = false;
    private boolean cartCreated = false;
    private String cartId = null;
    private EcomShippingInfoPayload shippingInfo = null;
    private boolean cartCreateOngoing = false;
    private String cartId2 = null;
    private EcbInput pendingInput = null;
    private Long pendingRequestId = null;
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String cartId3 = null;
    private String encryptionKey = null;
    private String encryptionKey2 = null;
    private String savedCartId = null;
    private boolean addToCartPending = false;
    private BaseRequestEvent currentEvent = null;
    private int retryCount = 0;
    private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap<>();
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<>();
    private boolean cartLoaded = false;


    private PurchaseFlowActions callbackHolder = new PurchaseFlowActions();
    private CartActions cartActions = new CartActions();
    private OrderRequests orderRequests = new OrderRequests();
    private final InventoryRequests inventoryRequests = new InventoryRequests();
    private long lastEventTime;
    protected Map<Long, Long> requestIdMap = new ConcurrentHashMap<>();

    /**
     * Registers itself as a manager and as a listener as soon as it is constructed, so it takes
     * part in both registries before any request arrives. It also sets the static enabled flag
     * back to true for every instance created.
     */
    protected EcommManager(String mId) {
        super(mId);
        ApplicationHolder.getManagerRegistry().register(this);

        ApplicationHolder.getListenerRegistry().addListener(this);


        Logger.e(TAG, "Initializing fetchOrders");

        enabled = true;
    }

    /**
     * A null phone number drops the request silently: nothing is posted and no error is returned,
     * so the caller waits on a result that never comes.
     */
    private void sendOtpRequest(OtpSendRequest event) {
        String phoneNumber = event.phoneNumber;
        if (phoneNumber != null) {
            EciOtpSendInput input = new EciOtpSendInput();
            input.phoneNumber = event.phoneNumber;
            input.mClient = event.client;
            input.mApp = event.app;

            EcbRequest request = new EcbRequest(input);
            mEventProcessor.post(request);
        }
    }


    /**
     * Reports a failed cart submission as a CartSubmittedEvent whose detail holds the message, not
     * a cart id.
     */
    private void failWithMessage(String extendedMessage, RetroResponseCode code, Long requestId) {
        CartSubmittedEvent event = new CartSubmittedEvent(requestId);
        event.setDetail(extendedMessage);
        postResultWithCode(event, code);
    }

    /**
     * Same silent drop as sending: a null phone number posts nothing. The otp and identity id are
     * passed through without any checks.
     */
    private void validateOtpRequest(OtpValidateRequest event) {
        String phoneNumber = event.phoneNumber;
        if (phoneNumber != null) {
            EciOtpValidateInput input = new EciOtpValidateInput();
            input.phoneNumber = phoneNumber;
            input.otp = event.otp;

            input.identityId = event.identityId;

            EcbRequest request = new EcbRequest(input);
            mEventProcessor.post(request);
        }
    }

    /**
     * The response must be non-null because its cart id becomes the event detail. The full
     * response travels with the event.
     */
    private void notifyCartSubmitted(EcomShoppingCartSubmissionResponse response, RetroResponseCode respCode, Long requestId) {
        CartSubmittedEvent event = new CartSubmittedEvent(requestId);
        event.setDetail(response.cartId);
        event.response = response;

        postResult(event, respCode);
    }

    /**
     * The caller must pass an OtpVerifyRequest, because the cast throws otherwise. A null customer
     * number or a null auth key posts nothing and returns no error.
     */
    private void verifyOtpRequest(BaseRequestEvent r) {
        OtpVerifyRequest event = (OtpVerifyRequest) r;

        String customerNumber = event.customerNumber;

        if (customerNumber != null) {
            String verifiedAuthKey = event.verifiedAuthKey;
            if (verifiedAuthKey != null) {
                EciOtpVerifyInput input = new EciOtpVerifyInput(customerNumber, verifiedAuthKey);

                EcbRequest request = new EcbRequest(input);
                mEventProcessor.post(request);
            }
        }
    }

    private void notifySuccess(RetroResponseCode resultCode, Long requestId) {
        ResultEvent response = new ResultEvent(requestId);
        postResultWithCode(response, resultCode);
    }

    private void handlePostalCodeLookup(EcbPDPPostalCodeLookupResponse ecbPDPPostalCodeLookupResponse, RetroResponseCode respCode, long requestId) {
        String shortDeliveryMessage = null;
        String longDeliveryMessage = null;
        // Builds delivery text only from the first payload of the result list, and only when the
        // list is non-null, non-empty and its first entry is non-null. Otherwise both messages
        // stay null and the lookup is still reported.
        if (ecbPDPPostalCodeLookupResponse.getResult() != null && ((List) ecbPDPPostalCodeLookupResponse.getResult()).size() > 0 && ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0) != null) {
            // The short message needs a turnaround time. Without one, nothing is built for it, not
            // even the cash-on-delivery line, even when a custom stock message exists.
            if (!StringChecks.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).turnAroundTime)) {
                if (!StringChecks.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).customStockMessage)) {
                    // A custom stock message takes priority over the generated "Get it in
                    // <turnaround time>" text.
                    shortDeliveryMessage = ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).customStockMessage;
                } else {
                    shortDeliveryMessage = "Get it in " + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).turnAroundTime;
                }

                // The cash-on-delivery line is appended only after a short message has been set,
                // so it never stands alone.
                if (((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).is_cod_available) {
                    shortDeliveryMessage += "\nCash on Delivery is available";
                }
            }

            // The long message is built only when the first local dealer is present and has either
            // a store name or an address. A dealer with only a contact number produces no long
            // message.
            if (((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers != null && !((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.isEmpty() && ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0) != null && (!StringChecks.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name) || !StringChecks.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address))) {
                longDeliveryMessage = "Delivery from your local Samsung Plaza";
                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name)) {
                    // The bracket opens only when a store name exists, so the parts that follow
                    // can come out unbalanced. For example, name "A", address "B" and no phone
                    // give "...\n[A, B" with no closing bracket. Address "B" and phone "C" with no
                    // name give "..., B, C]".
                    longDeliveryMessage = longDeliveryMessage + "\n[" + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name;
                }

                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address)) {
                    longDeliveryMessage = longDeliveryMessage + ", " + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address;
                }

                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).contactNumber) ) {
                    // The closing bracket is added only together with the contact number.
                    longDeliveryMessage = longDeliveryMessage + ", "+((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).contactNumber+ "]";
                }
            }
        }

        // Posted in every case, including when both messages are null, so the requester always
        // gets a reply with the original response code.
        postShippingPincodeResult(respCode, requestId, shortDeliveryMessage, longDeliveryMessage);
    }

    private void notifyCompleted(RetroResponseCode resultCode, Long requestId) {
        ResultEvent response = new ResultEvent(requestId);
        postResultWithCode(response, resultCode);
    }

    /**
     * Fields are copied without checks, so any null reaches the backend input unchanged. Unlike
     * the OTP helpers, this always posts.
     */
    private void checkRedemptionEligibility(RedemptionEligibilityInput event) {
        EciRedemptionCheckEligibilityInput async = new EciRedemptionCheckEligibilityInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        async.cardId = event.cardId;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    /**
     * Identical to notifyWithFields. Both use postResult, while notifySuccess and notifyCompleted
     * use postResultWithCode.
     */
    private void notifyWithDetails(RetroResponseCode resultCode, Long requestId, String phId, String phoneNumber, String promoRedemptionUrl) {
        ResultEvent response = new ResultEvent(requestId);
        response.referenceId = phId;
        response.phoneNumber = phoneNumber;
        response.redemptionUrl = promoRedemptionUrl;
        postResult(response, resultCode);
    }

    /**
     * Sends the same fields as the eligibility check except the card id.
     */
    private void requestRedemptionOtpInit(RedemptionOtpInitInput event) {
        EciRedemptionOtpInitInput async = new EciRedemptionOtpInitInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    private void notifyWithFields(RetroResponseCode resultCode, Long requestId, String text1, String text2, String text3) {
        ResultEvent response = new ResultEvent(requestId);
        response.referenceId = text1;
        response.phoneNumber = text2;
        response.redemptionUrl = text3;
        postResult(response, resultCode);
    }

    /**
     * Sends the eligibility fields plus the otp entered by the user.
     */
    private void validateRedemptionOtp(RedemptionOtpValidateInput event) {
        EciRedemptionOtpValidateInput async = new EciRedemptionOtpValidateInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        async.otp = event.otp;
        async.cardId = event.cardId;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    /**
     * Sends the error detail as an ErrorEvent, so the receiver can tell it apart from a normal
     * ResultEvent.
     */
    private void notifyError(String details, RetroResponseCode resultCode, Long requestId) {
        ErrorEvent response = new ErrorEvent(requestId);
        response.setDetail(details);
        postResultWithCode(response, resultCode);
    }

    private void notifyMessage(String ofm3SkuListSchemeKey, RetroResponseCode respCode, Long requestId) {
        MessageEvent event = new MessageEvent(requestId);
        event.setDetail(ofm3SkuListSchemeKey);

        postResult(event, respCode);
    }
}
