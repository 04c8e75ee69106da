package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.request.api.FulfillmentReadinessRequest;
import com.samsung.ecom.net.ecom.request.api.GuestOrderRefundRequest;
import com.samsung.ecom.net.ecom.request.api.GuestOrderSearchRequest;
import com.samsung.ecom.net.ecom.request.api.OrderPayMethodRequest;
import com.samsung.ecom.net.ecom.request.api.ShipmentLabelRequest;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonApiShoppingCartsRefreshPostRequestV4;
import com.samsung.ecom.net.radon.api.model.wrapper.ecom.array.RadonShippingOptionsOutputWrapper;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsShippingMethodPutRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsShippingMethodPutRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSubmitCartPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiDeleteShoppingCartRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiDeleteShoppingCartRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsRefreshPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsShippingMethodGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsShippingOptionsGetRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingOptionsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRemovePromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetFulfillmentReadinessResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetShipmentLabelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGuestSearchResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderRefundResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSFResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciApplySamsungFinanceToCart;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRefreshInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRemovePromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGuestOrderRefundInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetFulfillmentReadinessInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetShipmentLabelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.AddCartFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.DeleteCouponCode;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.SFApply;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import app.shop.sdk.core.common.bus.event.visitor.response.ResponseEvent;
import com.sec.android.milksdk.core.util.ConfigStore;

@SuppressWarnings("unchecked")
public class EcomVisitor extends EventBusVisitor {
    private final String LOG_TAG = EcomVisitor.class.getSimpleName();

    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();

    /**
     * Starts at the default ecom API version, and this class never changes it. The shipping-method
     * and pay-method handlers branch on this value.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    public static String APP_ID = "samsung-mobile-app";
    /**
     * Always null; it is passed as the cookies argument to every request and flow built in this
     * class.
     */
    final String COOKIES = null;
    /**
     * The apiVersion held here picks between the V1 and V4 request types in the cart delete and
     * refresh handlers.
     */
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);

    protected final String mAgent = EcomUtil.getAgent(mAppContext);

    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    public void visitRadon(EciCartGetShippingOptionsInput event) {
        EcbCartGetShippingOptionsResponse response = null;
        RadonApiRequest ecomApiRequest = null;
        ecomApiRequest = new RadonApiShoppingCartsShippingOptionsGetRequest(event.getCartId());

        ecomApiRequest.setUserAgent(mUserAgent);
        // A missing jwt on the event leads to a null token instead of a NullPointerException;
        // every handler below uses the same guard.
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<RadonResponsePayload<RadonShippingOptionsOutputWrapper>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        // sendRequest runs before getResult and getCode are read, so both values come from the
        // finished call.
        sendRequest(event, tokenRequest);
        RadonResponsePayload<RadonShippingOptionsOutputWrapper> output = tokenRequest.getResult();
        // getResultFromRadonResponse may return null, for example on a failed call, so the
        // shipping method list is guarded and passed on as null instead of being read.
        RadonShippingOptionsOutputWrapper response2 = getResultFromRadonResponse(output);
        response = new EcbCartGetShippingOptionsResponse(event.getId(),
                tokenRequest.getCode(), response2 != null ? response2.shippingMethods : null);

        sendResponse(event, response);
    }

    public void visitRadon(EciCartGetShippingMethodInput event) {
        EcbCartGetShippingMethodResponse response = null;
        RadonApiRequest ecomApiRequest = null;
        ecomApiRequest = new RadonApiShoppingCartsShippingMethodGetRequest(event.getCartId());
        ecomApiRequest.setUserAgent(mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomShippingMethod>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, tokenRequest);
        RadonResponsePayload<EcomShippingMethod> output = tokenRequest.getResult();
        EcomShippingMethod response2 = getResultFromRadonResponse(output);
        response = new EcbCartGetShippingMethodResponse(event.getId(),
                tokenRequest.getCode(), response2);

        sendResponse(event, response);
    }

    public void visit(EciOrderGuestSearchInput event) {
        EcomTokenRequest<EcomOrderContainerSearch> request = null;
        JwtApiRequest ecomApiRequest = null;
        ecomApiRequest = new GuestOrderSearchRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, event.getInput(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGuestSearchResponse ecomEvent = new EcbOrderGuestSearchResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visitRadon(EciCartSetShippingMethodInput event) {
        Logger.e(LOG_TAG, "visitRadon - set shipping method");
        EcomTokenRequest<?> tokenRequest = null;
        ResponseEvent ecomEvent = null;
        // Only an exact match on the version-3 string takes the older EcomShoppingCart path; any
        // other mSDKVersion, including the default, sends the V4 request and emits the V4 response
        // event.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            RadonApiRequest<RadonResponsePayload<EcomShoppingCart>> ecomApiRequest = new RadonApiCartsShippingMethodPutRequest(event.getCartId(), event.getBody());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            ecomEvent = new EcbCartSetShippingMethodResponse(event.getId(), tokenRequest.getCode(),
                    (EcomShoppingCart) getResultFromRadonResponse(((EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>>) tokenRequest).getResult()));
        } else {
            // This branch handles every version other than 3, so it also takes unknown or future
            // values.
            RadonApiRequest<RadonResponsePayload<EcomShoppingCart4>> ecomApiRequest = new RadonApiCartsShippingMethodPutRequestV4(event.getCartId(), event.getBody());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            ecomEvent = new EcbCartSetShippingMethodResponseV4(event.getId(), tokenRequest.getCode(),
                    (EcomShoppingCart4) getResultFromRadonResponse(((EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>>) tokenRequest).getResult()));
        }

        sendResponse(event, ecomEvent);
    }

    public void visit(EciGuestOrderRefundInput event) {
        EcomTokenRequest<EcomOrderRefundResult> request = null;
        JwtApiRequest ecomApiRequest = null;
        ecomApiRequest = new GuestOrderRefundRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, event.getInput(), event.getOrderId(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderRefundResponse ecomEvent = new EcbOrderRefundResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderGetFulfillmentReadinessInput event) {
        EcomTokenRequest<String> request = null;
        JwtApiRequest ecomApiRequest = null;
        // The fulfillment readiness call uses API version 1 and passes null in the slot where the
        // shipment label call passes a search token.
        ecomApiRequest = new FulfillmentReadinessRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, null, event.getOrderId(), event.getLineItemId(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGetFulfillmentReadinessResponse ecomEvent = new EcbOrderGetFulfillmentReadinessResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderGetShipmentLabelInput event) {
        EcomTokenRequest<EcomShipmentLabelPayload> request = null;
        JwtApiRequest ecomApiRequest = null;

        // With guest input, a guest order search is sent first to get a search token; without it,
        // the label request goes out with a null search token and relies on the JWT alone.
        if (event.getGuestInput() != null) {
            Logger.e("debug_robin", "Attempting to get user token");
            EciOrderGuestSearchInput guestinput = new EciOrderGuestSearchInput(event.getGuestInput());
            JwtApiRequest guestOrderApiRequest = new GuestOrderSearchRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, guestinput.getInput(), mUserAgent);
            guestOrderApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
            EcomTokenRequest<EcomOrderContainerSearch> guestSearchTokenRequest = new EcomTokenRequest<>(guestOrderApiRequest);
            // This extra request goes through sendRequest with the same event, and its own
            // response is never sent on the bus; only its header is kept.
            sendRequest(event, guestSearchTokenRequest);

            String guestSearchToken = null;

            // Each step of the chain is null-checked so that a missing code, a missing headers map
            // or a missing header leaves the token null instead of throwing; the label request is
            // still sent then.
            if (guestSearchTokenRequest.getCode() != null && guestSearchTokenRequest.getCode().headers != null && guestSearchTokenRequest.getCode().headers.get("x-ecom-order-search-token") != null) {
                guestSearchToken = guestSearchTokenRequest.getCode().headers.get("x-ecom-order-search-token");
            }

            ecomApiRequest = new ShipmentLabelRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, guestSearchToken, event.getOrderId(), event.getShipmentId(), mUserAgent);

        } else {
            ecomApiRequest = new ShipmentLabelRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, null, event.getOrderId(), event.getShipmentId(), mUserAgent);
        }
        ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGetShipmentLabelResponse ecomEvent = new EcbOrderGetShipmentLabelResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }


    public void visitRadon(EciCartSubmitInput event) {
        RadonApiRequest<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> ecomApiRequest = null;

        // An endless-aisle payload takes precedence; the SPay payload is used only when no
        // endless-aisle payload is set, and it may itself be null.
        if (event.getEndlessAislePayload() != null) {
            ecomApiRequest = new RadonApiCartsSubmitCartPostRequest(event.getCartId(), event.getEndlessAislePayload());
        } else {
            ecomApiRequest = new RadonApiCartsSubmitCartPostRequest(event.getCartId(), event.getSPayPayload());
        }

        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        ecomApiRequest.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, tokenRequest);
        RadonResponsePayload<EcomShoppingCartSubmissionResponse> output = tokenRequest.getResult();
        EcomShoppingCartSubmissionResponse response2 = getResultFromRadonResponse(output);
        EcbCartSubmitResponse ecomEvent = new EcbCartSubmitResponse(event.getId(), tokenRequest.getCode(),
                response2);

        sendResponse(event, ecomEvent);
    }

    public void visitRadon(EciCartRemovePromoInput eciCartRemovePromoInput) {
        // The coupon removal runs through the DeleteCouponCode flow instead of a single request,
        // and the response carries that flow's code together with the returned V4 cart.
        DeleteCouponCode deleteCouponCode = new DeleteCouponCode(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 shoppingCart = deleteCouponCode.execute(eciCartRemovePromoInput.getCartId(), eciCartRemovePromoInput.getCouponCode());
        EcbCartRemovePromoResponseV4 resultEvent = new EcbCartRemovePromoResponseV4(eciCartRemovePromoInput.getId(), deleteCouponCode.getCode(), shoppingCart);
        sendResponse(eciCartRemovePromoInput, resultEvent);
    }

    public void visitRadon(EciCartDeleteInput event) {
        EcbCartDeleteResponse ecomEvent = null;
        RadonApiRequest ecomApiRequest = null;
        // The version check here ignores case, while the refresh handler compares with equals, so
        // the two can choose different branches for the same config value written in another case.
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            ecomApiRequest = new RadonApiDeleteShoppingCartRequest(event.getCartId());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomApiStatus>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomApiStatus> output = tokenRequest.getResult();
            EcomApiStatus response = getResultFromRadonResponse(output);
            ecomEvent = new EcbCartDeleteResponse(event.getId(), tokenRequest.getCode(), response);
        } else {
            // The non-V1 delete needs the country from ConfigStore; when no country is stored, an
            // empty string is passed instead of null.
            ecomApiRequest = new RadonApiDeleteShoppingCartRequestV4(event.getCartId(), ConfigStore.getInstance().getString("country", ""));
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomApiStatus>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomApiStatus> output = tokenRequest.getResult();
            EcomApiStatus response = getResultFromRadonResponse(output);
            ecomEvent = new EcbCartDeleteResponse(event.getId(), tokenRequest.getCode(), response);
        }

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderPayMethodEncryptedInput event) {
        EcomTokenRequest<?> tokenRequest = null;
        ResponseEvent ecomEvent = null;
        // Only when mSDKVersion equals the version-3 string is a request built and a response
        // sent; for any other value this method sends nothing, so a caller waiting on the response
        // event gets no reply.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            JwtApiRequest<EcomOrderContainer> ecomApiRequest = new OrderPayMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, event.getOrderId(), event.getBody(), mUserAgent);
            ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            EcomOrderContainer ecomOrderContainer;
            // On success the order is read again with getOrderFromRadon, and the pay-method call's
            // own body is used only if that read returns null. On failure the pay-method body is
            // passed through as is, which may be null.
            if (isSuccess(tokenRequest.getCode())) {
                ecomOrderContainer = getOrderFromRadon(event.getOrderId());
                if (ecomOrderContainer == null) {
                    ecomOrderContainer = ((EcomTokenRequest<EcomOrderContainer>) tokenRequest).getResult();
                }
            } else {
                ecomOrderContainer = ((EcomTokenRequest<EcomOrderContainer>) tokenRequest).getResult();
            }
            ecomEvent = new EcbOrderPayMethodResponse(event.getId(), tokenRequest.getCode(), ecomOrderContainer);

            sendResponse(event, ecomEvent);
        }
    }

    /**
     * A plain add is changed into a composite add with the same cart, parent line item, body and
     * start time, and a null final argument. Both go through AddCartFlow, but this entry replies
     * with EcbCartAddResponseV4 instead of the composite response event.
     */
    public void visit(EciCartAddInputV4 eciCartAddInputV4) {

        EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input =
                new EciCartAddCompositeLineItemsV4Input(
                        eciCartAddInputV4.getCartId(),
                        eciCartAddInputV4.getParentLineItemId(),
                        eciCartAddInputV4.getBodyV4(),
                        eciCartAddInputV4.getmStartTimeMs(),
                        null);

        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 shoppingCart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        EcbCartAddResponseV4 resultEvent = new EcbCartAddResponseV4(eciCartAddInputV4.getId(), addCartFlow.getCode(), shoppingCart);
        sendResponse(eciCartAddInputV4, resultEvent);
    }

    public void visitRadon(EciCartRefreshInput event) {
        RadonApiRequest ecomApiRequest = null;
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            ecomApiRequest = new RadonApiShoppingCartsRefreshPostRequest(event.getCartId(), event.getPaypalStatus());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomShoppingCart> output = tokenRequest.getResult();
            EcomShoppingCart response = getResultFromRadonResponse(output);
            EcbCartRefreshResponse ecomEvent = new EcbCartRefreshResponse(event.getId(), tokenRequest.getCode(),
                    response);

            sendResponse(event, ecomEvent);
        } else {
            // As in the delete handler, the non-V1 refresh takes the country from ConfigStore and
            // falls back to an empty string when none is stored.
            ecomApiRequest = new RadonApiShoppingCartsRefreshPostRequestV4(event.getCartId(), event.getPaypalStatus(), ConfigStore.getInstance().getString("country", ""));
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomShoppingCart4> output = tokenRequest.getResult();
            EcomShoppingCart4 response = getResultFromRadonResponse(output);
            EcbCartRefreshResponseV4 ecomEvent = new EcbCartRefreshResponseV4(event.getId(), tokenRequest.getCode(),
                    response);

            sendResponse(event, ecomEvent);
        }
    }

    public void visit(EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input) {
        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 shoppingCart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        EcbCartAddCompositeResponseV4 resultEvent = new EcbCartAddCompositeResponseV4(eciCartAddCompositeLineItemsV4Input.getId(), addCartFlow.getCode(), shoppingCart);
        sendResponse(eciCartAddCompositeLineItemsV4Input, resultEvent);
    }

    public void visit(EciApplySamsungFinanceToCart eciApplySamsungFinanceToCart) {
        // The finance payment method is applied through the SFApply flow, and its code and
        // resulting V4 cart go into an EcbSFResponse.
        SFApply sfApply = new SFApply(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 ecomShoppingCart4 = sfApply.execute(eciApplySamsungFinanceToCart.getCartId(), eciApplySamsungFinanceToCart.getPaymentMethod());
        EcbSFResponse resultEvent = new EcbSFResponse(eciApplySamsungFinanceToCart.getId(), sfApply.getCode(), ecomShoppingCart4);
        sendResponse(eciApplySamsungFinanceToCart, resultEvent);
    }

}
