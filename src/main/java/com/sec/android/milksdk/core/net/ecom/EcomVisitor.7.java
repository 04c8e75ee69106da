package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationResponse;
import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTransactionIdForExchangeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomTrnsactionForExchangeImei;
import com.samsung.ecom.net.ecom.client.request.OtpInitRequest;
import com.samsung.ecom.net.ecom.client.request.OtpSendRequest;
import com.samsung.ecom.net.ecom.client.request.TransactionForExchangeRequest;
import com.samsung.ecom.net.ecom.client.request.OtpValidateRequest;
import com.samsung.ecom.net.ecom.client.request.PostalCodeLookupRequest;
import com.samsung.ecom.net.ecom.client.request.AddShippingAddressV1Request;
import com.samsung.ecom.net.ecom.client.request.ReferralSendInviteRequest;
import com.samsung.ecom.net.ecom.client.request.AddShippingAddressV4Request;
import com.samsung.ecom.net.ecom.client.request.ReferralStatusRequest;
import com.samsung.ecom.net.ecom.client.request.AddWishlistRequest;
import com.samsung.ecom.net.ecom.client.request.CityStateLookupRequest;
import com.samsung.ecom.net.ecom.client.request.DeleteShippingAddressV1Request;
import com.samsung.ecom.net.ecom.client.request.DeleteShippingAddressV4Request;
import com.samsung.ecom.net.ecom.client.request.GetShippingAddressRequest;
import com.samsung.ecom.net.ecom.client.request.UpdateShippingAddressV1Request;
import com.samsung.ecom.net.ecom.client.request.LinkExistingTdBankAccountRequest;
import com.samsung.ecom.net.ecom.client.request.UpdateShippingAddressV4Request;
import com.samsung.ecom.net.ecom.client.request.LinkExistingTdBankAccountV3Request;
import com.samsung.ecom.net.ecom.client.request.SubmitTdBankCreditApplicationRequest;
import com.samsung.ecom.net.ecom.client.request.SubmitTdBankCreditApplicationV3Request;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowLinkExistingTDBankCreditAccountResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowSubmitTDBankCreditApplicationResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityAddShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityAddWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityDeleteShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityUpdateShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpSendResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpValidateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbPDPPostalCodeLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralSendInviteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbTransactionForExchangeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowLinkExistingTDBankCreditAccountInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowPostalCodeLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowSubmitTDBankCreditApplicationInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityAddShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityAddWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityDeleteShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityUpdateShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpSendInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpValidateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralSendInviteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralStatusInput;
import com.sec.android.milksdk.core.net.ecom.event.EciTransactionForExchangeInput;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import java.util.List;

/**
 * Routes each ecom input event to one network call and posts a matching output event back,
 * carrying the input's id so the caller can pair them. Every visit blocks in sendRequest before
 * building the response, so the response always holds whatever code and result that call produced,
 * including a null result on failure.
 */
public class EcomVisitor extends EventBusVisitor {
    public static String APP_ID = "YOUR_APP_ID";
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    /**
     * Never assigned here, so the credit requests always receive a null flow id.
     */
    private String mFlowId = null;
    /**
     * Always null, so every request here is built without cookies.
     */
    final String COOKIES = null;
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);
    /**
     * Both agent strings are built once when the visitor is created, from mAppContext, and are
     * reused by every request.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    public void visit(EciFlowSubmitTDBankCreditApplicationInput eci) {
        EcomCreditApplication creditAppResponse = null;
        // Only an exact match on the V3 string takes this branch; any other mSDKVersion value,
        // including the default, falls through to the V2 request and its nested unwrap.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            // Under SDK version V3 the V3 request class is still sent with API version V1, while
            // the fallback path sends V2; the request class, not this string, is what tells the
            // two calls apart.
            SubmitTdBankCreditApplicationV3Request req = new SubmitTdBankCreditApplicationV3Request(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            // Every request is sent with a null token when the input has no jwt; no visit here
            // rejects an unauthenticated input itself.
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
            EcomTokenRequest<EcomCreditApplication> ecr = new EcomTokenRequest<EcomCreditApplication>(req);

            sendRequest(eci, ecr);

            // The V3 call returns the credit application directly, so no unwrapping is needed and
            // a failed call passes a null result straight through.
            EcbFlowSubmitTDBankCreditApplicationResponse eco = new EcbFlowSubmitTDBankCreditApplicationResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
            sendResponse(eci, eco);
        } else {
            SubmitTdBankCreditApplicationRequest req = new SubmitTdBankCreditApplicationRequest(API_VERSION_V2,
                    APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplicationResponse> ecr = new EcomTokenRequest<EcomCreditApplicationResponse>(req);
            sendRequest(eci, ecr);
            try {
                // The V2 credit response wraps the application several levels deep; this path
                // differs from the link-account one only in tdBankCreditApplication versus
                // tdBankExistingAccount, so keep the two in step when the payload shape changes.
                creditAppResponse = ecr.getResult().tdBankFinance.tdBankCreditApplication.response.creditApplicationResponse;
            } catch (Exception e) {
                // any missing nested part leaves the result null
            }

            // creditAppResponse stays null when the call failed or any nested level was absent, so
            // listeners must check the code as well as the payload.
            EcbFlowSubmitTDBankCreditApplicationResponse eco = new EcbFlowSubmitTDBankCreditApplicationResponse(eci.getId(), ecr.getCode(),
                creditAppResponse);
            sendResponse(eci, eco);
        }
    }

    public void visit(EciFlowLinkExistingTDBankCreditAccountInput eci) {
        EcomCreditApplication creditAppResponse = null;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            // Same version pairing as the credit-application visit: V3 class with API version V1,
            // otherwise the older class with V2.
            LinkExistingTdBankAccountV3Request req = new LinkExistingTdBankAccountV3Request(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplication> ecr = new EcomTokenRequest<EcomCreditApplication>(req);

            sendRequest(eci, ecr);

            EcbFlowLinkExistingTDBankCreditAccountResponse eco = new EcbFlowLinkExistingTDBankCreditAccountResponse(eci.getId(), ecr.getCode(),
                    ecr.getResult());
            sendResponse(eci, eco);
        } else {
            LinkExistingTdBankAccountRequest req = new LinkExistingTdBankAccountRequest(API_VERSION_V2,
                    APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplicationResponse> ecr = new EcomTokenRequest<EcomCreditApplicationResponse>(req);
            sendRequest(eci, ecr);
            try {
                // Unwraps from tdBankExistingAccount; any null level along the path is caught
                // below and leaves the result null.
                creditAppResponse = ecr.getResult().tdBankFinance.tdBankExistingAccount.response.creditApplicationResponse;
            } catch (Exception e) {
                // any missing nested part leaves the result null
            }

            EcbFlowLinkExistingTDBankCreditAccountResponse eco = new EcbFlowLinkExistingTDBankCreditAccountResponse(eci.getId(), ecr.getCode(),
                    creditAppResponse);
            sendResponse(eci, eco);
        }
    }

    public void visit(EciFlowCityStateLookupInput eci) {
        JwtApiRequest req;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            // CityStateLookupRequest is one class for both branches; only the API version string
            // sent with it changes with the SDK version.
            req = new CityStateLookupRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        } else {
            req = new CityStateLookupRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
        EcomTokenRequest<EcomPurchaseFlowCityStateLookupResponsePayload> ecr = new EcomTokenRequest<EcomPurchaseFlowCityStateLookupResponsePayload>(req);

        sendRequest(eci, ecr);

        EcbFlowCityStateLookupResponse eco = new EcbFlowCityStateLookupResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciFlowPostalCodeLookupInput eci) {
        // Postal code lookup is pinned to API version V4 no matter what mSDKVersion holds, and its
        // result is an untyped List.
        JwtApiRequest req = new PostalCodeLookupRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
        EcomTokenRequest<List> ecr = new EcomTokenRequest<List>(req);

        sendRequest(eci, ecr);

        EcbPDPPostalCodeLookupResponse eco = new EcbPDPPostalCodeLookupResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

	public void visit(EciReferralStatusInput eci) {
        ReferralStatusRequest req = new ReferralStatusRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mUserAgent);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomReferralStatusResultPayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbReferralStatusResponse eco = new EcbReferralStatusResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciReferralSendInviteInput eci) {
        // The returned country value is not kept, so this call has no effect on the request built
        // below.
        ConfigStore.getInstance().getString("country", "");

        EcomReferralSendInviteRequestPayload payload = new EcomReferralSendInviteRequestPayload();
        payload.userId = eci.userId;
        payload.userName = eci.userName;
        ReferralSendInviteRequest req = new ReferralSendInviteRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomReferralSendInviteResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbReferralSendInviteResponse eco = new EcbReferralSendInviteResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityAddShippingAddressInput eci) {
        JwtApiRequest req;

        // Picks the address request by a config prefix compared case-insensitively, so "V1" and
        // "v1" both select the V1 request; a missing key reads as an empty string and selects V4.
        boolean isRadonV1 = ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1") ? true : false;
        if (isRadonV1) {
            req = new AddShippingAddressV1Request(API_VERSION_V1, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        } else {
            req = new AddShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityAddShippingAddressResponse eco = new EcbIdentityAddShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityDeleteShippingAddressInput eci) {
        JwtApiRequest req;
        // Delete and update choose their version from radonConfigData, not the config prefix used
        // by add, so the two can disagree. radonConfigData is set once at construction and nothing
        // shown here changes it.
        if(radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            // The V1 request is sent with the configured version string itself, which equals V1 on
            // this branch.
            req = new DeleteShippingAddressV1Request(radonConfigData.apiVersion, APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);
        } else {
            req = new DeleteShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);
        }

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomApiStatus> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityDeleteShippingAddressResponse eco = new EcbIdentityDeleteShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityUpdateShippingAddressInput eci) {
        JwtApiRequest req;
        if(radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            // Same version rule as delete: V1 request only when the radon config version is V1,
            // otherwise V4.
            req = new UpdateShippingAddressV1Request(radonConfigData.apiVersion, APP_ID, mAgent, COOKIES, eci.getAddrId(), eci.getBody(), mUserAgent);
        } else {
            req = new UpdateShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getAddrId(), eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityUpdateShippingAddressResponse eco = new EcbIdentityUpdateShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }
    public void visit(EciIdentityGetShippingAddressInput eci) {
        // Fetching addresses is always sent as API version V1, whatever the add, update or delete
        // paths picked.
        GetShippingAddressRequest req = new GetShippingAddressRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityGetShippingAddressResponse eco = new EcbIdentityGetShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityAddWishlistInput eci) {
        // Pinned to API version V4 no matter what mSDKVersion holds.
        JwtApiRequest req = new AddWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<List> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        // The original request body is echoed into the response so listeners can tell which
        // wishlist item this result belongs to.
        EcbIdentityAddWishlistResponse eco = new EcbIdentityAddWishlistResponse(eci.getId(), ecr.getCode(),
                ecr.getResult(), eci.getBody());
        sendResponse(eci, eco);
    }


    /***********************************
     * onlineauth
     *************************************/
    public void visit(EciOtpInitInput eci) {
        // The app and client ids here come from the input, separate from the APP_ID field passed
        // to the request constructor.
        EcomOtpInitRequestPayload payload = new EcomOtpInitRequestPayload();
        payload.userId = eci.getUserId();
        payload.app = eci.getAppId();
        payload.client = eci.getClientId();

        OtpInitRequest req = new OtpInitRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpInitResponse> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpInitResponse eco = new EcbOtpInitResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciOtpSendInput eci) {
        EcomOtpSendRequestPayload payload = new EcomOtpSendRequestPayload();
        payload.phoneNumber = eci.phoneNumber;
        payload.app = eci.mApp;
        payload.client = eci.mClient;

        OtpSendRequest req = new OtpSendRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpSendResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpSendResponse eco = new EcbOtpSendResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciOtpValidateInput eci) {
        EcomOtpValidateRequestPayload payload = new EcomOtpValidateRequestPayload();
        payload.phoneNumber = eci.phoneNumber;
        payload.otp = eci.otp;

        // Validation also carries identityId as a separate argument next to the payload of phone
        // number and code.
        OtpValidateRequest req = new OtpValidateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload, eci.identityId);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpValidateResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpValidateResponse eco = new EcbOtpValidateResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciTransactionForExchangeInput eci) {
        // The IMEI goes in a nested device object, apart from deviceId, which is set at the top
        // level of the payload.
        EcomTrnsactionForExchangeImei deviceInfo = new EcomTrnsactionForExchangeImei();
        deviceInfo.imei = eci.imei;

        EcomTransactionIdForExchangeRequestpayload payload = new EcomTransactionIdForExchangeRequestpayload();
        payload.deviceId = eci.deviceId;
        payload.sku = eci.sku;
        payload.offerId = eci.offerId;
        payload.postalCode = eci.postalCode;
        payload.deviceInfo = deviceInfo;

        TransactionForExchangeRequest req = new TransactionForExchangeRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomExchangeResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbTransactionForExchangeResponse eco = new EcbTransactionForExchangeResponse(eci.getId(), ecr.getCode(), ecr.getResult());
        sendResponse(eci, eco);
    }


}
