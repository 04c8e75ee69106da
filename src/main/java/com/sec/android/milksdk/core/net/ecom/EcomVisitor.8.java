package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsGfeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.ecom.client.requests.DecodeJwtRequest;
import com.samsung.ecom.net.ecom.client.requests.DeleteWishlistRequest;
import com.samsung.ecom.net.ecom.client.requests.GetShippingAddressesRequest;
import com.samsung.ecom.net.ecom.client.requests.GetWishlistRequest;
import com.samsung.ecom.net.ecom.client.requests.OtpNumberVerifyRequest;
import com.samsung.ecom.net.ecom.client.requests.OtpVerifyRequest;
import com.samsung.ecom.net.ecom.client.requests.RedemptionCheckEligibilityRequest;
import com.samsung.ecom.net.ecom.client.requests.RedemptionOtpInitRequest;
import com.samsung.ecom.net.ecom.client.requests.RedemptionOtpValidateRequest;
import com.samsung.ecom.net.ecom.client.requests.ServiceabilityRequest;
import com.samsung.ecom.net.ecom.client.requests.ServiceabilityRequestPayload;
import com.samsung.ecom.net.ecom.client.requests.ServiceabilitySkuQuantity;
import com.samsung.ecom.net.ecom.client.requests.SubscriptionCancelRequest;
import com.samsung.ecom.net.ecom.client.requests.SyndicateProductsGfeRequest;
import com.samsung.ecom.net.ecom.client.requests.SyndicateProductsRequest;
import com.samsung.ecom.net.ecom.client.requests.UmbrellaTnCRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityDeleteWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetShippingAddressesResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbKRServiceabilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpVerifyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionCheckEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSyndicateProductsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbUmbrellaTnCResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciConfiguratorServiceabilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciDecodeJwtProductInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetExistingCreditApplicationsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityDeleteWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetShippingAddressesInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpNumberVerifyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpVerifyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpValidateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsGfeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;
import com.sec.android.milksdk.core.net.ecom.event.EcomVisitorInitializedEvent;
import com.sec.android.milksdk.core.net.ecom.event.SkuServiceabilityMap;
import com.sec.android.milksdk.core.net.radon.event.EciCartGetProviderInfoInput;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import lib.base.common.core.radon.RadonServerConfig;
import lib.base.common.core.security.signature.SignatureGenerator;
import lib.base.common.core.util.text.string.check.StringChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles ecom input events on the event bus. Each handler builds a typed request, sends it with
 * sendRequest, and then posts a matching response event carrying the request's code and result.
 * The response is built after sendRequest returns, because getCode() and getResult() hold nothing
 * useful before the request has run.
 */
public class EcomVisitor extends EventBusVisitor {

    /**
     * This app id goes with every request this class builds. It is public and not final, so it can
     * be replaced at runtime; requests built after the change use the new value.
     */
    public static String APP_ID = "your-app-id";
    private final String LOG_TAG = EcomVisitor.class.getSimpleName();
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();
    /**
     * This version string decides which subscription-cancel endpoint version is used. Only the
     * exact API_VERSION_3 string selects version 3; any other value falls back to version 2.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    /**
     * Only this object's apiVersion is read, and only for the shipping-address version choice.
     */
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);
    /**
     * These agent strings are computed once, when the object is built, and are reused for every
     * request.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    @Override
    public void visit(EciUmbrellaTnCInput event) {
        // The display flag from the event is passed straight through to the request.
        UmbrellaTnCRequest readInput = new UmbrellaTnCRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, event.display);
        // A null jwt on the event sends the request without a token rather than failing. Every
        // handler except the serviceability one follows this rule.
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<UmbrellaTnCRequest, List<Object>> request = new EcomTokenRequest<UmbrellaTnCRequest, List<Object>>(readInput);
        sendRequest(event, request);
        sendResponse(event, new EcbUmbrellaTnCResponse(event.getId(), request.getCode(), request.getResult()));
    }

    @Override
    public void visit(EciRedemptionOtpInitInput event) {
        EcomRedemptionOtpInitRequestPayload input = new EcomRedemptionOtpInitRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        String deviceModel = event.deviceModel;
        // The device model goes to the request constructor as its own argument, not inside the
        // payload.
        RedemptionOtpInitRequest redemptionOtpInitInput = new RedemptionOtpInitRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        redemptionOtpInitInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<RedemptionOtpInitRequest, EcomRedemptionOtpInitResponsePayload> redemptionOtpInitRequest = new EcomTokenRequest<RedemptionOtpInitRequest, EcomRedemptionOtpInitResponsePayload>(redemptionOtpInitInput);

        sendRequest(event, redemptionOtpInitRequest);
        sendResponse(event, new EcbRedemptionOtpInitResponse(event.getId(), redemptionOtpInitRequest.getCode(), redemptionOtpInitRequest.getResult()));
    }

    @Override
    public void visit(EciRedemptionOtpValidateInput event) {
        EcomRedemptionOtpValidateRequestPayload input = new EcomRedemptionOtpValidateRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        input.otp = event.otp;
        String deviceModel = event.deviceModel;
        RedemptionOtpValidateRequest redemptionOtpValidateInput = new RedemptionOtpValidateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        redemptionOtpValidateInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        // Validating an OTP answers with the same eligibility payload type as the plain
        // eligibility check.
        EcomTokenRequest<RedemptionOtpValidateRequest, EcomCheckPromoEligibilityResponsePayload> request = new EcomTokenRequest<RedemptionOtpValidateRequest, EcomCheckPromoEligibilityResponsePayload>(redemptionOtpValidateInput);

        sendRequest(event, request);
        // The trailing true marks this response as coming from OTP validation. The eligibility
        // check sends the same response type with false, so listeners can tell the two apart.
        sendResponse(event, new EcbRedemptionCheckEligibilityResponse(event.getId(), request.getCode(), request.getResult(), event.cardId, true));
    }

    @Override
    public void visit(EciRedemptionCheckEligibilityInput event) {
        EcomRedemptionCheckEligibilityRequestPayload input = new EcomRedemptionCheckEligibilityRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        String deviceModel = event.deviceModel;
        RedemptionCheckEligibilityRequest checkEligibilityInput = new RedemptionCheckEligibilityRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        checkEligibilityInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<RedemptionCheckEligibilityRequest, EcomCheckPromoEligibilityResponsePayload> checkEligibilityRequest = new EcomTokenRequest<RedemptionCheckEligibilityRequest, EcomCheckPromoEligibilityResponsePayload>(checkEligibilityInput);

        sendRequest(event, checkEligibilityRequest);
        // false marks a plain eligibility check, as opposed to the OTP-validate path, which sends
        // true.
        sendResponse(event, new EcbRedemptionCheckEligibilityResponse(event.getId(), checkEligibilityRequest.getCode(), checkEligibilityRequest.getResult(), event.cardId, false));

    }

    @Override
    public void visit(EciSyndicateProductsInput event) {
        EcomSyndicateProductsRequestpayload rpayload = new EcomSyndicateProductsRequestpayload();
        rpayload.skus = event.sku;
        SyndicateProductsRequest syndicatepayload = new SyndicateProductsRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, rpayload);
        syndicatepayload.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<SyndicateProductsRequest, EcomSyndicateResponsePayload> request = new EcomTokenRequest<SyndicateProductsRequest, EcomSyndicateResponsePayload>(syndicatepayload);
        sendRequest(event, request);
        sendResponse(event, new EcbSyndicateProductsResponse(event.getId(), request.getCode(), request.getResult()));

    }

    @Override
    public void visit(EciSyndicateProductsGfeInput event) {
        EcomSyndicateProductsGfeRequestpayload rpayload = new EcomSyndicateProductsGfeRequestpayload();
        rpayload.skus = event.sku;
        // This is the only difference from the plain syndicate request. Both answer with
        // EcbSyndicateProductsResponse, so listeners cannot tell the two apart by type.
        rpayload.getLiveFinanceInfo = event.getLiveFinanceInfo;
        SyndicateProductsGfeRequest syndicatepayload = new SyndicateProductsGfeRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, rpayload);
        syndicatepayload.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<SyndicateProductsGfeRequest, EcomSyndicateResponsePayload> request = new EcomTokenRequest<SyndicateProductsGfeRequest, EcomSyndicateResponsePayload>(syndicatepayload);
        sendRequest(event, request);
        sendResponse(event, new EcbSyndicateProductsResponse(event.getId(), request.getCode(), request.getResult()));
    }

    @Override
    public void visit(EciDecodeJwtProductInput event) {
        EcomDeecodeJwtRequestPayload payload = new EcomDeecodeJwtRequestPayload();
        // The token to decode comes from JwtMediator, not from the event. The event's jwt only
        // fills the request's auth token on the next line, so the two can differ.
        payload.jwt = JwtMediator.getJwt();
        DecodeJwtRequest dacodeJwt = new DecodeJwtRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        dacodeJwt.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<DecodeJwtRequest, EcomDecodeJwtResponsePayload> request = new EcomTokenRequest<DecodeJwtRequest, EcomDecodeJwtResponsePayload>(dacodeJwt);
        sendRequest(event, request);
        EcbDecodeJwtResponse readEvent = new EcbDecodeJwtResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciOtpVerifyInput event) {
        EcomOtpVerifyRequestPayload payload = new EcomOtpVerifyRequestPayload();
        payload.userId = event.getUserId();
        payload.otp = event.getOtp();
        payload.uniqueAppId = DeviceUtils2.getUniqueAppId();
        payload.uniqueUserId = AccountMediator.getInstance().getUniqueUserId();
        // signedAt is epoch milliseconds, for example "1700000000000". It must be set before the
        // signature is made, because the signature covers payload.toString().
        payload.signedAt = String.valueOf(System.currentTimeMillis());
        try {
            // The signature is generated over payload.toString() while eComSignature is still
            // unset. Assigning any payload field after this line changes what the server sees
            // compared with what was signed.
            String signature = SignatureGenerator.generate(null, payload.toString(), KryptonStartClientEndPoint.getEnvironment());
            payload.eComSignature = signature;
        } catch (Exception e) {
            // If signing fails, the request is still sent, with an empty signature, and the
            // failure is only logged at verbose level.
            payload.eComSignature = "";
            Logger.v(LOG_TAG, "EcomOtpVerifyRequestPayload Signature generation failed");
        }
        // OTP verify uses API version 3, while the number-verify variant below uses version 1 and
        // carries no signature or device ids.
        OtpVerifyRequest readInput = new OtpVerifyRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<OtpVerifyRequest, EcomOtpVerifyResponse> request = new EcomTokenRequest<OtpVerifyRequest, EcomOtpVerifyResponse>(readInput);
        sendRequest(event, request);
        EcbOtpVerifyResponse readEvent = new EcbOtpVerifyResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciOtpNumberVerifyInput event) {
        EcomOtpNumberVerifyRequestPayload payload = new EcomOtpNumberVerifyRequestPayload();
        payload.userId = event.getUserId();
        payload.otp = event.getOtp();
        OtpNumberVerifyRequest input = new OtpNumberVerifyRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<OtpNumberVerifyRequest, EcomOtpVerifyResponse> request = new EcomTokenRequest<OtpNumberVerifyRequest, EcomOtpVerifyResponse>(input);
        sendRequest(event, request);
        EcbOtpVerifyResponse readEvent = new EcbOtpVerifyResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciIdentityDeleteWishlistInput event) {

        // The wishlists being deleted are handed back in the response, so listeners know which
        // ones the call covered even when the result is empty.
        DeleteWishlistRequest readInput = new DeleteWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, event.getWishlists(), mUserAgent);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<DeleteWishlistRequest, EcomApiStatus> request = new EcomTokenRequest<DeleteWishlistRequest, EcomApiStatus>(readInput);
        sendRequest(event, request);

        EcbIdentityDeleteWishlistResponse readEvent = new EcbIdentityDeleteWishlistResponse(event.getId(), request.getCode(), request.getResult(), event.getWishlists());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciIdentityGetWishlistInput event) {
        // Passing null here fetches the wishlist without a filter argument.
        GetWishlistRequest readInput = new GetWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, null, mUserAgent);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<GetWishlistRequest, List<Object>> request = new EcomTokenRequest<GetWishlistRequest, List<Object>>(readInput);
        sendRequest(event, request);
        EcbIdentityGetWishlistResponse readEvent = new EcbIdentityGetWishlistResponse(event.getId(), request.getCode(), request.getResult());

        sendResponse(event, readEvent);
    }


    @Override
    public void visit(EciIdentityGetShippingAddressesInput event) {

        // Only an exact API_VERSION_1 match keeps version 1. Any other radon version, including 2
        // or 3, is sent as version 4.
        String version = radonConfigData.apiVersion.equals(EcomAPIVersion.API_VERSION_1.toString()) ? EcomAPIVersion.API_VERSION_1.toString() : EcomAPIVersion.API_VERSION_4.toString();
        GetShippingAddressesRequest input = new GetShippingAddressesRequest(version, APP_ID, mAgent, COOKIES, mUserAgent);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<GetShippingAddressesRequest, List<Object>> request = new EcomTokenRequest<GetShippingAddressesRequest, List<Object>>(input);
        sendRequest(event, request);
        EcbIdentityGetShippingAddressesResponse readEvent = new EcbIdentityGetShippingAddressesResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciSubscriptionCancelInput event) {
        // Only API_VERSION_3 is passed through. Every other SDK version, including 4, is sent as
        // version 2.
        String version = mSDKVersion.equals(EcomAPIVersion.API_VERSION_3.toString()) ? EcomAPIVersion.API_VERSION_3.toString() : EcomAPIVersion.API_VERSION_2.toString();
        SubscriptionCancelRequest input = new SubscriptionCancelRequest(version, APP_ID, mAgent, COOKIES, event.getSubscriptionId(), event.getInput(), mUserAgent);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<SubscriptionCancelRequest, EcomSubscriptionParentPayload> request = new EcomTokenRequest<SubscriptionCancelRequest, EcomSubscriptionParentPayload>(input);
        sendRequest(event, request);
        EcbSubscriptionCancelResponse readEvent = new EcbSubscriptionCancelResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    @Override
    public void visit(EciConfiguratorServiceabilityInput event) {
        List<SkuServiceabilityMap> skuMap = event.getSkuMap();
        List<ServiceabilitySkuQuantity> list = new ArrayList<ServiceabilitySkuQuantity>();
        // A null sku map gives an empty quantity list instead of failing, and the request is still
        // sent. Duplicate skus are copied as they are, in order.
        if (skuMap != null) {
            for (SkuServiceabilityMap sku : skuMap) {
                ServiceabilitySkuQuantity value = new ServiceabilitySkuQuantity(sku.getSku(), sku.getQuantity());
                list.add(value);
            }
        }
        ServiceabilityRequestPayload input = new ServiceabilityRequestPayload(event.getSkus(), event.getPostalCode(), list);
        // No JWT is set on this request, unlike every other handler in this class.
        ServiceabilityRequest request = new ServiceabilityRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, mUserAgent, input, event.isLiveDataRequest());
        EcomTokenRequest<ServiceabilityRequest, EcomServiceabilityResponsePayload[]> ecomRequest = new EcomTokenRequest<ServiceabilityRequest, EcomServiceabilityResponsePayload[]>(request);
        sendRequest(event, ecomRequest);
        // The live-data flag is echoed back so listeners can match the response to the kind of
        // request they made.
        EcbKRServiceabilityResponse response = new EcbKRServiceabilityResponse(event.getId(), ecomRequest.getCode(), ecomRequest.getResult(), event.isLiveDataRequest());
        sendResponse(event, response);
    }

    /**
     * Every request in this class is sent with this value as its cookies argument.
     */
    final String COOKIES = null;

    @Override
    public void visit(StartClientEvent startClientEvent) {

        // Point the ecom and radon clients at the configured servers
        String host = ConfigStore.getInstance().getString("ecom_api_server", null);
        // -1 is the fallback when no port is configured.
        int port = ConfigStore.getInstance().getInt("ecom_api_port", -1);


        // The ecom server is set even when the host is null or the port is -1. There is no
        // emptiness check here, unlike the radon server below.
        EcomServerConfig.setServer(host, port);

        String radonhost = ConfigStore.getInstance().getString("radon_api_server", null);
        int radonport = ConfigStore.getInstance().getInt("radon_api_port", -1);
        Logger.e(TAG, "radonServer = " + radonhost + " radonPort = " + radonport);
        // The radon server is left unchanged when no host is configured. A configured host with no
        // port is still applied, with port -1.
        boolean isNotEmpty = !StringChecks.isEmpty(radonhost);
        if (isNotEmpty) {
            RadonServerConfig.setServer(radonhost, radonport);
        }
        // The initialized event is sent only after both server configs have been applied, so
        // listeners can send requests as soon as they receive it.
        sendInitializedEvent(new EcomVisitorInitializedEvent());
    }

    /**
     * These inputs are accepted and deliberately do nothing in this visitor. No request is sent
     * and no response event is posted, so anything waiting on a reply gets none from here.
     */
    @Override
    public void visit(EciCartAddInput event) {
    }

    @Override
    public void visit(EciFlowGetExistingCreditApplicationsInput event) {
    }

    @Override
    public void visit(EciSubscriptionGetInput event) {
    }

    /**
     * The radon cart inputs are likewise ignored here, and no response is produced.
     */
    @Override
    public void visitRadon(EciCartGetPublicKeyInput event) {
    }

    @Override
    public void visitRadon(EciCartGetProviderInfoInput event) {
    }

}
