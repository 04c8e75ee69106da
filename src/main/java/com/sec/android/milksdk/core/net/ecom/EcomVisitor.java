package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.ecom.service.request.CartAssurantWarrantyInfoRequest;
import com.samsung.ecom.net.ecom.service.request.CartChildAssurantWarrantyInfoRequest;
import com.samsung.ecom.net.ecom.service.request.CartGetAllRequest;
import com.samsung.ecom.net.ecom.service.request.OrderGetAllRequest;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrdersOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonSubscriptionPayloadOutputWrapper;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestSearchPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderReturnLineItemPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrdersRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsGetIdRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiSubscriptionCancelRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiSubscriptionGetRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartChildAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderReturnLineItemPostResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartChildAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderReturnInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderReturnLineItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionGetInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.CreateCart;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.GetCart;
import com.sec.android.milksdk.core.platform.EventProcessor;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The Ecom visitor.
 */

public class EcomVisitor extends EventBusVisitor {
    private final String LOG_TAG = EcomVisitor.class.getSimpleName();
    /**
     * This is a static and mutable value, so every visitor instance and every request built here
     * shares it.
     */
    public static String APP_ID = "YOUR_APP_ID";

    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();

    public final String DEFAULT_API_VERSION_ECOM = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
    public final String DEFAULT_API_VERSION_RADON = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;

    /**
     * These field initializers run after the superclass constructor returns. They depend on
     * mAppContext already being set by that point.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    private String mFlowId = null;
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);
    final String COOKIES = null;

    private boolean radonInUse = false;
    /**
     * The Radon version is held in one shared ConfigData object. setEcomSDKVersion changes its
     * apiVersion in place rather than replacing the object.
     */
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);
    private String countryCode = ConfigStore.getInstance().getString("country", "");

    private static final String RADON_METHOD_NAME = "visitRadon";


    public EcomVisitor(EventProcessor processor) {
        super(processor);
    }

    @Override
    protected String getNetworkCategory() {
        // This is the category label reported for the network calls. It follows the same
        // radonInUse switch as dispatch.
        return radonInUse ? "Radon" : "Ecomm";
    }

    @Override
    protected String getVisitMethodName() {
        // When Radon is active, inputs are routed to the visitRadon overloads instead of the base
        // visit methods. An input type with no visitRadon overload cannot reach its visit method
        // while radonInUse is true.
        return radonInUse ? RADON_METHOD_NAME : super.getVisitMethodName();
    }

    public void setEcomSDKVersion(AuthManager.ApiVersions initAPIVersions) {
        if (initAPIVersions != null || mSDKVersion != null) {
            mSDKVersion = initAPIVersions.ecomApiVersion;
            if (initAPIVersions.radonApiVersion != null) {
                // When the server reports a Radon version, the prefix comes from configuration.
                // The default Radon version is used when that key is missing.
                radonConfigData.apiVersion = ConfigStore.getInstance().getString("radon_api_version_prefix", DEFAULT_API_VERSION_RADON);
            }else{
                radonConfigData.apiVersion = DEFAULT_API_VERSION_RADON;
            }
        } else {
            mSDKVersion = DEFAULT_API_VERSION_ECOM;
            radonConfigData.apiVersion = DEFAULT_API_VERSION_RADON;
        }
        // Radon routing turns on only when the ecom version is exactly API version 3. Every other
        // value, including the default, keeps the ecom visit methods.
        if (mSDKVersion.equals(EcomAPIVersion.API_VERSION_3.toString())) {
            radonInUse = true;
        } else {
            radonInUse = false;
        }
        Logger.e(LOG_TAG, "mSDKVersion = " + mSDKVersion + " radonAPIVersion = " + radonConfigData.apiVersion);
    }

    // Cart
    public void visit(EciCartCreateInput input) {
        Logger.e(LOG_TAG, "visit - Create Cart" );

        EcomShoppingCart4 response = null;
        CreateCart createCart = new CreateCart(APP_ID, mAgent, mUserAgent, COOKIES);
        response = createCart.execute(input.getBodyV4());
        sendResponse(input, new EcbCartCreateResponseV4(input.getId(), createCart.getCode(), response));
    }

    // Cart
    public void visit(EciCartGetInput input) {
        EcomShoppingCart4 response = null;
        GetCart getCart = new GetCart(APP_ID, mAgent, mUserAgent, COOKIES);
        response = getCart.execute(input.getCartId(),false);
        sendResponse(input, new EcbCartGetResponseV4(input.getId(), getCart.getCode(), response));
    }

    // Cart all
    public void visit(EciCartGetAllInput input) {
        JwtApiRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new CartGetAllRequest(API_VERSION_V3,
                    APP_ID,
                    mAgent,
                    COOKIES,
                    mUserAgent);
        } else {
            flow = new CartGetAllRequest(API_VERSION_V1,
                    APP_ID,
                    mAgent,
                    COOKIES,
                    mUserAgent);
        }
        // A missing jwt is passed on as a null token rather than being rejected here.
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);

        // The response is built right after sendRequest returns, reading the code and result
        // straight from the token request. The request must therefore be finished by then.
        EcomTokenRequest<List> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        sendResponse(input, new EcbCartGetAllResponse(input.getId(), tokReq.getCode(), tokReq.getResult()));
    }

    public void visit(EciCartAssurantWarrantyInfo input) {
        CartAssurantWarrantyInfoRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new CartAssurantWarrantyInfoRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES,
                    input.cartId, input.lineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        } else {
            flow = new CartAssurantWarrantyInfoRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES,
                    input.cartId, input.lineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        }
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        EcomShoppingCart cart = null;
        // A successful warranty call under v3 is followed by a fresh Radon cart fetch, so the
        // response carries the updated cart. If that fetch yields nothing, the cart from the
        // warranty response is used instead. Failed calls and other versions always use the
        // warranty response as it is.
        if (isSuccess(tokReq.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.cartId);
            if (cart == null) {
                cart = tokReq.getResult();
            }
        } else {
            cart = tokReq.getResult();
        }
        sendResponse(input, new EcbCartAssurantWarrantyInfoResponse(input.getId(), tokReq.getCode(), cart, flow.getLineItemId(), flow.getSerialNumber()));
    }

    public void visit(EciCartChildAssurantWarrantyInfo input) {
        // The child warranty request is always built with API version 3, whatever mSDKVersion
        // holds.
        CartChildAssurantWarrantyInfoRequest flow = new CartChildAssurantWarrantyInfoRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES,
                input.cartId, input.lineItemId, input.parentLineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        EcomShoppingCart cart = null;
        // This applies the same refresh rule as the parent warranty call: refetch from Radon on a
        // v3 success, and fall back to the direct result when the refetch returns null.
        if (isSuccess(tokReq.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.cartId);
            if (cart == null) {
                cart = tokReq.getResult();
            }
        } else {
            cart = tokReq.getResult();
        }
        sendResponse(input, new EcbCartChildAssurantWarrantyInfoResponse(input.getId(), tokReq.getCode(), cart, flow.getLineItemId(), flow.getSerialNumber()));
    }


    /**
     * Returns the cart only on a 200, 201 or 208 with a non-null payload. Otherwise it returns
     * null, and callers treat that as a signal to fall back.
     */
    private EcomShoppingCart getCartFromRadon(String cartId) {
        // The token is read from this newly built input, not from the input the caller received.
        EciCartGetInput input = new EciCartGetInput(cartId);
        RadonApiRequest flow = new RadonApiShoppingCartsGetIdRequest(input.getCartId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        if (mSDKVersion.equals(API_VERSION_V3)) {
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenReq = new EcomTokenRequest<>(flow);
            sendRequest(input, tokenReq);
            if (isSuccess(tokenReq.getCode())) {
                if (tokenReq.getResult() != null) {
                    return tokenReq.getResult().result;
                }
            }
        } else {
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenReq = new EcomTokenRequest<>(flow);
            sendRequest(input, tokenReq);
            if (isSuccess(tokenReq.getCode())) {
                if (tokenReq.getResult() != null) {
                    return tokenReq.getResult().result;
                }
            }
        }
        return null;
    }

    // Orders
    public void visit(EciOrderGetAllInput input) {
        JwtApiRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new OrderGetAllRequest(API_VERSION_V3, APP_ID,
                    mAgent, COOKIES, mUserAgent);
        } else {
            flow = new OrderGetAllRequest(API_VERSION_V2, APP_ID,
                    mAgent, COOKIES, mUserAgent);
        }
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);

        EcomTokenRequest<List> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        sendResponse(input, new EcbOrderGetAllResponse(input.getId(), tokReq.getCode(), tokReq.getResult()));
    }

    public void visitRadon(EciOrderGetAllInput input) {
        RadonApiRequest flow = null;
        // Radon v1 order listing takes no country. Later versions pass the country code read from
        // configuration at call time, so a change to that setting takes effect without rebuilding
        // the visitor.
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            flow = new RadonApiOrdersRequest();
        } else {
            String countryCode = ConfigStore.getInstance().getString("country", "");
            flow = new RadonApiOrdersRequest(countryCode);
        }
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<RadonOrdersOutputWrapper>> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);

        // A null payload leaves the order list null. The status code is still forwarded, so
        // listeners can tell a failure apart from an empty list.
        RadonOrdersOutputWrapper output = getResultFromRadonResponse(tokReq.getResult());
        List orders = null;
        if (output != null) {
            orders = output.orders;
        }
        sendResponse(input, new EcbOrderGetAllResponse(input.getId(), tokReq.getCode(), orders));
    }

    /**
     * This unwraps the result of any Radon payload type. A null payload is logged and returns null
     * and never throws, so every caller must handle a null result.
     */
    private <ResultType> ResultType getResultFromRadonResponse(RadonResponsePayload<ResultType> tokResult) {
        if (tokResult != null) {
            return tokResult.result;
        }
        Logger.log(LOG_TAG, "Radon response is null. Cannot extract result!");
        return null;
    }


    public void visitRadon(EciOrderGetInput input) {
        RadonApiRequest flow = new RadonApiOrderGetRequest(input.getOrderId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        // The status code and the unwrapped order go out together. The order is null whenever the
        // payload is missing.
        sendResponse(input, new EcbOrderGetResponse(input.getId(), tokReq.getCode(), getResultFromRadonResponse(tokReq.getResult())));
    }

    private EcomOrderContainer getOrderFromRadon(String orderId) {
        EciOrderGetInput input = new EciOrderGetInput(orderId);
        RadonApiRequest flow = new RadonApiOrderGetRequest(input.getOrderId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokenReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokenReq);
        if (isSuccess(tokenReq.getCode())) {
            if (tokenReq.getResult() != null) {
                return tokenReq.getResult().result;
            }
        }
        return null;
    }


    // Return Request

    public void visitRadon(EciOrderReturnInput input) {
        Logger.v(LOG_TAG, "Unconnected radon spec -- Order Return");
    }


    public void visitRadon(EciOrderReturnLineItemInput input) {
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> orderToken = null;
        try {
            String searchToken = input.getSearchToken();

            // without a search token, a guest first runs a guest search to get one
            if (searchToken == null
                    && input.getGuestPayload() != null
                    && checkGuestInput(input.getGuestPayload())) {
                EciOrderGuestSearchInput guestSearchInput = new EciOrderGuestSearchInput(input.getGuestPayload());
                RadonApiRequest tokenGuestRequest = new RadonApiGuestSearchPostRequest(guestSearchInput.getInput());
                tokenGuestRequest.setUserAgent(mUserAgent);
                tokenGuestRequest.setJwToken(input.jwt == null ? null : input.jwt.token);
                EcomTokenRequest<RadonResponsePayload<Object>> tokenGuestReq = new EcomTokenRequest<>(tokenGuestRequest);
                sendRequest(input, tokenGuestReq);
                // The search token is taken only from the x-ecom-order-search-token response
                // header. If the header is absent, searchToken stays null and the return post is
                // still sent.
                if (null != tokenGuestReq.getCode() && tokenGuestReq.getCode().headers != null) {
                    // get token from header
                    if (tokenGuestReq.getCode().headers
                            .get("x-ecom-order-search-token") != null) {
                        searchToken = tokenGuestReq.getCode().headers
                                .get("x-ecom-order-search-token");
                    }
                }
            }


            RadonApiRequest orderReturn;
            RadonOrderReturnLineItemsInputWrapper returnPayloadWrapper = new RadonOrderReturnLineItemsInputWrapper();
            // The full list of line items goes to the server. Only the first one is echoed back in
            // the response below.
            returnPayloadWrapper.lineItems = input.getPayload();

            orderReturn = new RadonApiOrderReturnLineItemPostRequest(searchToken, input.getOrderId(), returnPayloadWrapper);
            orderReturn.setUserAgent(mUserAgent);
            orderReturn.setJwToken(input.jwt == null ? null : input.jwt.token);

            orderToken = new EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>>(orderReturn);
            sendRequest(input, orderToken);
            Logger.log(TAG, "tokReq");

            String lineItemId = null;
            // Only the first line item's id is reported. A null list leaves lineItemId null. An
            // empty list makes get(0) throw, which lands in the catch below, so no response is
            // sent.
            if (input.getPayload() != null && input.getPayload().get(0) != null) {
                EcomOrderReturnLineItemPayload returnLineItemPayload = input.getPayload().get(0);
                lineItemId = returnLineItemPayload.mLineItemId;
            }

            EcbOrderReturnLineItemPostResponse returnResponse;
            // For guests, the contact and zip details from the guest payload are echoed in the
            // response so listeners can repeat the lookup. Signed-in returns send nulls in those
            // positions.
            if (input.getGuestPayload() != null) {
                returnResponse = new EcbOrderReturnLineItemPostResponse(input.getId(),
                        orderToken.getCode(),
                        getResultFromRadonResponse(orderToken.getResult()),
                        input.getOrderId(),
                        lineItemId,
                        input.getGuestPayload().mEmailId,
                        input.getGuestPayload().mPhoneNumber,
                        input.getGuestPayload().mBillingZipCode,
                        input.getGuestPayload().mShippingZipCode,
                        input.getGuestPayload().mOrderId);

            } else {
                returnResponse = new EcbOrderReturnLineItemPostResponse(input.getId(),
                        orderToken.getCode(),
                        getResultFromRadonResponse(orderToken.getResult()),
                        input.getOrderId(),
                        lineItemId, null,
                        null, null, null, null);
            }
            sendResponse(input, returnResponse);

        } catch (Exception e) {
            Logger.logException(TAG, "ERROR: " + e.getMessage(), e);
        }
    }


    /**
     * Checks that the guest search payload holds an order id and an e-mail.
     */
    private boolean checkGuestInput(EcomGuestSearchPayload guestPayload) {
        // Only the order id and the e-mail are required. The phone number and zip codes may be
        // null.
        return guestPayload != null && guestPayload.mOrderId != null && guestPayload.mEmailId != null;
    }


    // Subscription
    public void visitRadonPending(EciSubscriptionGetInput input) {
        RadonApiRequest subsApi = new RadonApiSubscriptionGetRequest();
        subsApi.setUserAgent(mUserAgent);
        subsApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<RadonSubscriptionPayloadOutputWrapper>> tokReq = new EcomTokenRequest<>(subsApi);

        sendRequest(input, tokReq);

        RadonSubscriptionPayloadOutputWrapper wrapper = getResultFromRadonResponse(tokReq.getResult());

        // A null wrapper, or a wrapper whose list is null, gives listeners a null list alongside
        // the status code.
        ArrayList subscriptions = null;
        if (wrapper != null) {
            subscriptions = wrapper.subscriptions;
        }

        sendResponse(input, new EcbSubscriptionGetResponse(input.getId(), tokReq.getCode(), subscriptions));
    }


    public void visitRadonPending(EciSubscriptionCancelInput input) {
        RadonApiRequest cancelApi = new RadonApiSubscriptionCancelRequest(input.getSubscriptionId(), input.getInput());
        cancelApi.setUserAgent(mUserAgent);
        cancelApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomSubscriptionParentPayload>>
                tokReq = new EcomTokenRequest<>(cancelApi);

        sendRequest(input, tokReq);
        // The cancel response carries the unwrapped parent payload, which is null when the body is
        // missing.
        sendResponse(input, new EcbSubscriptionCancelResponse(input.getId(), tokReq.getCode(), getResultFromRadonResponse(tokReq.getResult())));
    }


    /**
     * Success means HTTP 200, 201 or 208. Any other status, or a null code, counts as failure. For
     * example, a 204 is treated as failure here.
     */
    private boolean isSuccess(RetroResponseCode code) {
        return code != null && (code.statusCode == HttpURLConnection.HTTP_OK ||
                ((code.statusCode == HttpURLConnection.HTTP_CREATED)) || ((code.statusCode == 208)));
    }

}
