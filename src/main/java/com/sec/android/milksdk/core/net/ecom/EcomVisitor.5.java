package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.request.cart.EcomCartDeleteRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartPayMethodEncryptedRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartPayMethodPayPalRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartPayMethodPayPalSaUserRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartPayMethodRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartPayMethodSamsungPayRequest;
import com.samsung.ecom.net.ecom.request.cart.EcomCartSPaySoftSubmitRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsPreCheckoutPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsPreCheckoutPostRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSetDeliveryDateAndRemarksPutRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiInventoryAvailableDeliveryDatesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiInventoryDeliveryServicesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderAvailableDeliveryDatesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsApplyDiscountRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsApplyDiscountRequestV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSPaySoftSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodPayPalInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodSamsungPayInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSPaySoftSubmitInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.DeleteLineItems;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartPreCheckoutResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartPreCheckoutResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetDeliveryServicesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EciCartApplyDiscountInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartPreCheckoutInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetDeliveryServicesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns cart, payment, delivery and discount input events into ecom or Radon requests and posts
 * one matching response event for each input. Every visit method sends its request first and only
 * then reads the code and result, so the response always carries the outcome of this call.
 */
public class EcomVisitor extends EventBusVisitor {

    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();

    /**
     * Passed as the cookie argument to every ecom request here, so those requests are always built
     * with a null cookie value.
     */
    final String COOKIES = null;

    /**
     * Static and writable, so one assignment applies to all instances; it must hold the real id
     * before the first visit builds a request.
     */
    public static String APP_ID = "YOUR_APP_ID";

    /**
     * These field initializers read mAppContext, so it must already be set when they run, which is
     * after the superclass constructor returns.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    /**
     * Any Radon version string other than the V1 constant takes the V4 branch in the versioned
     * visitRadon methods, not only an exact V4 value.
     */
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);

    /**
     * Only an exact match with the V3 string changes behaviour below; every other value, including
     * V2, builds version 1 ecom requests.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;

    public void visitRadon(EciCartPreCheckoutInput input) {

        // The V1 path unwraps the payload into EcomShoppingCart, while the V4 path unwraps it into
        // EcomShoppingCart4 and answers with the V4 event. Callers must listen for the response
        // type that matches the configured version.
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiCartsPreCheckoutPostRequest(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            // A missing AuthToken does not stop the call. The request is still sent, just with a
            // null JWT.
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> visitorRequest = new EcomTokenRequest<>(request);

            sendRequest(input, visitorRequest);

            // The cart comes out of the Radon payload wrapper. The status code is passed on
            // unchanged, so listeners must check it before they trust the cart.
            EcomShoppingCart result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartPreCheckoutResponse ecbCartPreCheckoutResponse = new EcbCartPreCheckoutResponse(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartPreCheckoutResponse);
        } else {
            RadonApiCartsPreCheckoutPostRequestV4 request = new RadonApiCartsPreCheckoutPostRequestV4(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);
            EcomShoppingCart4 result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartPreCheckoutResponseV4 ecbCartPreCheckoutResponse = new EcbCartPreCheckoutResponseV4(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartPreCheckoutResponse);
        }
    }

    public void visit(EciCartSPaySoftSubmitInput input) {

        // Soft submit always uses API version 2, whatever mSDKVersion is. Only the cart reload
        // step below depends on V3.
        EcomCartSPaySoftSubmitRequest request = new EcomCartSPaySoftSubmitRequest(this.API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomShoppingCart> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        // On V3 the cart is reloaded from Radon; the response's own cart is the fallback.
        EcomShoppingCart result;
        // The reload only runs after a success code. A failed call passes on whatever body the
        // ecom response held, which may be null.
        if (isSuccess(visitorRequest.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }

        EcbCartSPaySoftSubmitResponse ecbCartSpaySoftSubmitResponse = new EcbCartSPaySoftSubmitResponse(input.getId(), visitorRequest.getCode(), result);

        sendResponse(input, ecbCartSpaySoftSubmitResponse);
    }

    public void visit(EciCartDeleteItemInput input) {
        DeleteLineItems deleteLineItems = new DeleteLineItems(APP_ID, mAgent, mUserAgent, COOKIES);

        // The endpoint takes a list, so the single line item id is wrapped in a one-element list.
        List<String> lineIds = new ArrayList<>();
        lineIds.add(input.getLineItemId());

        EcomShoppingCart4 result = deleteLineItems.execute(input.getCartId(), lineIds, input.getParentLineItemId());

        // The status comes from the DeleteLineItems flow itself, not from an EcomTokenRequest. The
        // result is always the V4 cart type, whatever the Radon version is.
        EcbCartDeleteItemResponseV4 ecbCartResponse = new EcbCartDeleteItemResponseV4(input.getId(), deleteLineItems.getCode(), result);
        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciCartApplyDiscountInput input) {

        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiShoppingCartsApplyDiscountRequest(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcomShoppingCart result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartApplyDiscountResponse ecbCartData = new EcbCartApplyDiscountResponse(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartData);
        } else {
            RadonApiShoppingCartsApplyDiscountRequestV4 request = new RadonApiShoppingCartsApplyDiscountRequestV4(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcomShoppingCart4 result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartApplyDiscountResponseV4 ecbCartData = new EcbCartApplyDiscountResponseV4(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartData);
        }
    }

    public void visit(EciCartDeleteInput input) {
        JwtApiRequest deleteCartRequest;
        // A V3 SDK deletes through version 3. Every other SDK version uses version 1.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            deleteCartRequest = new EcomCartDeleteRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            deleteCartRequest = new EcomCartDeleteRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }
        AuthToken jwTokenInfo = input.jwt;
        deleteCartRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomApiStatus> visitorRequest = new EcomTokenRequest<>(deleteCartRequest);
        sendRequest(input, visitorRequest);

        // The result is an EcomApiStatus, not a cart, so listeners get no updated cart after a
        // delete.
        EcbCartDeleteResponse ecbCartDeleteResponse = new EcbCartDeleteResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbCartDeleteResponse);
    }

    public void visit(EciCartPayMethodEncryptedInput input) {
        JwtApiRequest payMethodPaymentRequest;
        EcomTokenRequest<EcomShoppingCart> visitorRequest;
        // The runtime type of the body picks the request class. An EcomCartPaymentEncryptedPayload
        // goes through the encrypted request, and any other body is sent as a plain pay-method
        // request.
        if (input.getBody() instanceof EcomCartPaymentEncryptedPayload) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodEncryptedRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), (EcomCartPaymentEncryptedPayload) input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodEncryptedRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), (EcomCartPaymentEncryptedPayload) input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        } else {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        }
        sendRequest(input, visitorRequest);

        // The status is read once and used both for the reload decision and for the response
        // event, so the two always agree.
        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        // On V3 with a success code, the cart is fetched again from Radon. If that fetch returns
        // null, the cart from the pay-method response is used instead.
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciInventoryGetDeliveryServicesInput input) {

        RadonApiRequest request = new RadonApiInventoryDeliveryServicesGetRequest(input.getParamsPayload());
        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        // The raw RadonResponsePayload is passed through without unwrapping, unlike the cart calls
        // above.
        EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbInventoryGetDeliveryServicesResponse ecbInventoryGetDeliveryServicesResponse = new EcbInventoryGetDeliveryServicesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbInventoryGetDeliveryServicesResponse);
    }

    public void visitRadon(EciInventoryGetAvailableDeliveryDatesInput input) {

        RadonApiRequest request = new RadonApiInventoryAvailableDeliveryDatesGetRequest(input.getParamsPayload());

        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        // The payload is typed as a list of date strings. It is handed on still wrapped, and
        // listeners do the unwrapping.
        EcomTokenRequest<RadonResponsePayload<List<String>>> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbInventoryGetAvailableDeliveryDatesResponse ecbInventoryGetAvailableDeliveryDatesResponse = new EcbInventoryGetAvailableDeliveryDatesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbInventoryGetAvailableDeliveryDatesResponse);
    }

    public void visitRadon(EciCartSetDeliveryDateAndRemarksInput input) {

        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiCartsSetDeliveryDateAndRemarksPutRequest(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            // The V1 and V4 branches differ only in the request and response event classes. Both
            // pass the raw payload on without unwrapping it.
            EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcbCartSetDeliveryDateAndRemarksResponse ecbCartSetDeliveryDateAndRemarksResponse = new EcbCartSetDeliveryDateAndRemarksResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
            sendResponse(input, ecbCartSetDeliveryDateAndRemarksResponse);
        } else {
            RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4 request = new RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcbCartSetDeliveryDateAndRemarksResponseV4 ecbCartSetDeliveryDateAndRemarksResponse = new EcbCartSetDeliveryDateAndRemarksResponseV4(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
            sendResponse(input, ecbCartSetDeliveryDateAndRemarksResponse);
        }
    }

    public void visit(EciCartPayMethodSamsungPayInput input) {
        JwtApiRequest payMethodPaymentRequest;
        // The request version depends on the SDK version alone. With V3 it uses version 3; in
        // every other case, SA user or not, it uses version 1.
        if (mSDKVersion.equals(API_VERSION_V3) || input.getIsSAUser()) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
        } else {
            payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }

        AuthToken jwTokenInfo = input.jwt;
        payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomShoppingCart> visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);

        sendRequest(input, visitorRequest);

        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciOrderGetAvailableDeliveryDatesInput input) {

        // This call is keyed by order id, not cart id, and does not depend on the Radon version
        // setting.
        RadonApiRequest request = new RadonApiOrderAvailableDeliveryDatesGetRequest(input.getOrderId());
        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<RadonResponsePayload<List<String>>> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbOrderGetAvailableDeliveryDatesResponse ecbOrderGetAvailableDeliveryDatesResponse = new EcbOrderGetAvailableDeliveryDatesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbOrderGetAvailableDeliveryDatesResponse);
    }

    public void visit(EciCartPayMethodPayPalInput input) {
        JwtApiRequest payMethodPaymentRequest;
        EcomTokenRequest<EcomShoppingCart> visitorRequest;
        // SA users get the SA-user PayPal request class. Other users get the plain PayPal request.
        // In both cases V3 picks version 3 and anything else picks version 1.
        if (input.getIsSAUser()) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalSaUserRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalSaUserRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        } else {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        }
        sendRequest(input, visitorRequest);

        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        // This follows the same reload rule as the other pay-method visits: on a V3 success, the
        // cart is reloaded from Radon, falling back to the cart in the response when the reload
        // returns null.
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }
}
