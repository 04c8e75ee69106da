package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.client.request.CartAddExistingBillingRecordRequest;
import com.samsung.ecom.net.ecom.client.request.CartDeleteBillingRecordRequest;
import com.samsung.ecom.net.ecom.client.request.CartGetApplicableBillingRecordsRequest;
import com.samsung.ecom.net.ecom.client.request.CartGetFlowRequest;
import com.samsung.ecom.net.ecom.client.request.CartGetPaymentUrlRequest;
import com.samsung.ecom.net.ecom.client.request.CartRefreshRequest;
import com.samsung.ecom.net.ecom.client.request.CartSetFinancePlanRequest;
import com.samsung.ecom.net.ecom.client.request.CloneCartRequest;
import com.samsung.ecom.net.ecom.client.request.EcomFlowCreateRequest;
import com.samsung.ecom.net.ecom.client.request.FlowAddShippingRequest;
import com.samsung.ecom.net.ecom.client.request.FlowAddressCheckRequest;
import com.samsung.ecom.net.ecom.client.request.FlowGetActiveRequest;
import com.samsung.ecom.net.ecom.client.request.FlowGetFinanceServicePublicKeyRequest;
import com.samsung.ecom.net.ecom.client.request.FlowGetRequest;
import com.samsung.ecom.net.ecom.client.request.FlowGetShippingAddressRequest;
import com.samsung.ecom.net.ecom.client.request.OrderGetPublicKeyRequest;
import com.samsung.ecom.net.ecom.client.request.SupFlowCreateRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderSetDeliveryDateAndRemarksPutRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddExistingBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetFlowResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPaymentUrlResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetFinancePlanResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCreateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetActiveResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetFinanceServicePublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetPublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddExistingBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetApplicableBillingRecordsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetFlowInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPaymentUrlInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRefreshInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetFinancePlanInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCloneCart;
import com.sec.android.milksdk.core.net.ecom.event.EciEcomFlowCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddressCheckInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetActiveInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetFinanceServicePublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSupFlowCreateInput;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EciOrderSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Event-bus visitor that turns each Eci* input event into an ecom or Radon HTTP call and posts the
 * matching Ecb* response event. Every visit method runs sendRequest before sendResponse, so the
 * response always carries whatever code and result the finished request holds, including a null
 * result on failure.
 */
public class EcomVisitor extends EventBusVisitor {
    public static String APP_ID = "YOUR_APP_ID";
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();

    /**
     * Selects the API version for cart and billing calls: when this equals API_VERSION_V3 those
     * calls go to V3, otherwise most fall back to V1 or V2. The comparison uses equals on the
     * string form of EcomAPIVersion, so a value with a different spelling counts as non-V3.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;

    /**
     * Read by the flow-get, cart-get-flow, add-shipping and get-shipping-address calls, but
     * nothing in this class assigns it, so those requests are sent with whatever value it holds,
     * null by default.
     */
    private String mFlowId;
    /**
     * Passed as the cookie argument to every ecom request built here, so none of them sends a
     * cookie value.
     */
    final String COOKIES = null;
    /**
     * Both values are computed from mAppContext during field initialisation, so that context must
     * already be set by the superclass before these initialisers run.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    public void visit(EciCartGetApplicableBillingRecordsInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartGetApplicableBillingRecordsRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getAccountProvider(), mUserAgent);
        } else {
            request = new CartGetApplicableBillingRecordsRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getAccountProvider(), mUserAgent);
        }
        // The JWT is taken from the input event. When the event carries no jwt, the token is set
        // to null instead of failing; every visit method repeats this step before wrapping the
        // request.
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetApplicableBillingRecordsResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }
    /**
     * Separate from the visit overloads, so dispatch must call it by this name. The request always
     * goes to Radon with only the user agent and JWT set, ignoring mSDKVersion, APP_ID and mAgent.
     */
    public void visitRadon(EciOrderSetDeliveryDateAndRemarksInput input) {
        RadonApiRequest<RadonResponsePayload> request = new RadonApiOrderSetDeliveryDateAndRemarksPutRequest(input.getOrderId(), input.getBody());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload> ecomRequest = new EcomTokenRequest<>(request);

        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbOrderSetDeliveryDateAndRemarksResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }
    public void visit(EciCartAddExistingBillingRecordInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartAddExistingBillingRecordRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        } else {
            request = new CartAddExistingBillingRecordRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        RetroResponseCode responseCode = ecomRequest.getCode();
        EcomShoppingCart cart;
        // On V3, prefer the cart re-read from Radon and fall back to the response body
        if (isSuccess(responseCode) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = ecomRequest.getResult();
            }
        } else {
            cart = ecomRequest.getResult();
        }
        sendResponse(input, new EcbCartAddExistingBillingRecordResponse(input.getId(), responseCode, cart));
    }
    public void visit(EciCartDeleteBillingRecordInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartDeleteBillingRecordRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBillingRecordId(), mUserAgent);
        } else {
            request = new CartDeleteBillingRecordRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBillingRecordId(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartDeleteBillingRecordResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartGetPaymentUrlInput input) {
        // Always uses V1, whatever mSDKVersion is.
        CartGetPaymentUrlRequest request = new CartGetPaymentUrlRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomCartPaymentUrlResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetPaymentUrlResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    /**
     * Sends nothing and posts no response unless the version is V3; a caller on any other version
     * gets no reply event at all.
     */
    public void visit(EciOrderGetPublicKeyInput input) {
        if (mSDKVersion.equals(API_VERSION_V3)) {
            OrderGetPublicKeyRequest request = new OrderGetPublicKeyRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, null, mUserAgent);
            request.setJwToken(input.jwt == null ? null : input.jwt.token);
            EcomTokenRequest<ResponseBody> ecomRequest = new EcomTokenRequest<>(request);
            sendRequest(input, ecomRequest);
            String publicKey = null;
            try {
                // The body is read with the platform default charset. If the result is null or
                // reading fails, the exception is caught and the response still goes out with a
                // null key and the request's code.
                publicKey = new String(ecomRequest.getResult().bytes());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            sendResponse(input, new EcbOrderGetPublicKeyResponse(input.getId(), ecomRequest.getCode(), publicKey));
        }
    }

    public void visit(EciCartRefreshInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartRefreshRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getPaypalStatus(), mUserAgent);
        } else {
            request = new CartRefreshRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getPaypalStatus(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartRefreshResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetInput input) {
        // mFlowId is used here, not an id from the input, so the flow that is fetched depends only
        // on this visitor's field.
        JwtApiRequest request = new FlowGetRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetActiveInput input) {
        // Always uses V1. The result is returned as a raw List, so callers must know the element
        // type.
        JwtApiRequest request = new FlowGetActiveRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getTemplateId(), input.getBaseSkuId(), input.getCarrier(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetActiveResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciSupFlowCreateInput input) {
        // The result is reported as EcbFlowCreateResponse, the same event type that plain flow
        // creation uses, so listeners cannot tell the two apart by type.
        JwtApiRequest request = new SupFlowCreateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getBody(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowCreateResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartGetFlowInput input) {
        JwtApiRequest request = new CartGetFlowRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetFlowResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartSetFinancePlanInput input) {
        JwtApiRequest jwtApiRequest;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            jwtApiRequest = new CartSetFinancePlanRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        } else {
            // The non-V3 path uses V2 here, not the V1 that the other cart calls use.
            jwtApiRequest = new CartSetFinancePlanRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }
        jwtApiRequest.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> request = new EcomTokenRequest<>(jwtApiRequest);
        sendRequest(input, request);
        EcomShoppingCart cart;
        // Same fallback as adding a billing record: a successful V3 call re-reads the cart, and
        // the raw result is used when that read yields null.
        if (isSuccess(request.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = request.getResult();
            }
        } else {
            cart = request.getResult();
        }
        sendResponse(input, new EcbCartSetFinancePlanResponse(input.getId(), request.getCode(), cart));
    }

    public void visit(EciEcomFlowCreateInput input) {
        // Always uses V2, and the request takes no body or id from the input.
        EcomFlowCreateRequest request = new EcomFlowCreateRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowCreateResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowAddressCheckInput input) {
        // Always uses V1 and sends only the address taken from the input.
        FlowAddressCheckRequest request = new FlowAddressCheckRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getAddress(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomApiPurchaseFlowsAddressCheckResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowAddressCheckResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCloneCart input) {
        // The clone request is always sent as V3 whatever mSDKVersion is. The cart is re-read only
        // when the session itself is V3, and that re-read uses the source cart id from the input,
        // not an id taken from the clone result.
        CloneCartRequest request = new CloneCartRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        EcomShoppingCart cart;
        if (isSuccess(ecomRequest.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = ecomRequest.getResult();
            }
        } else {
            cart = ecomRequest.getResult();
        }
        sendResponse(input, new EcbCloneCartResponse(input.getId(), ecomRequest.getCode(), cart));
    }

    public void visit(EciFlowAddShippingInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            // The request carries both the cart id from the input and this visitor's mFlowId. The
            // version is V3 when mSDKVersion is V3, and V1 otherwise.
            request = new FlowAddShippingRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mFlowId, input.getBody(), mUserAgent);
        } else {
            request = new FlowAddShippingRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mFlowId, input.getBody(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowAddShippingResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetShippingAddressInput input) {
        JwtApiRequest request = new FlowGetShippingAddressRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomBaseAddress> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetShippingAddressResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    /**
     * The versions are swapped relative to the other calls: a V3 session asks for V1 here, and
     * every other version asks for V2.
     */
    public void visit(EciFlowGetFinanceServicePublicKeyInput input) {
        JwtApiRequest request;
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new FlowGetFinanceServicePublicKeyRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent);
        } else {
            request = new FlowGetFinanceServicePublicKeyRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<ResponseBody> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        String publicKey = null;
        try {
            // Same handling as the order public key: a missing body or a read failure yields a
            // null key, but a response is still posted.
            publicKey = new String(ecomRequest.getResult().bytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        sendResponse(input, new EcbFlowGetFinanceServicePublicKeyResponse(input.getId(), ecomRequest.getCode(), publicKey));
    }
}
