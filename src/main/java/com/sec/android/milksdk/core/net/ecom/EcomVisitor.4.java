package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomInstoreStoreResult;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.client.request.GetCartPaymentRequest;
import com.samsung.ecom.net.ecom.client.request.GetCartShippingRequest;
import com.samsung.ecom.net.ecom.client.request.GetShippingMethodRequest;
import com.samsung.ecom.net.ecom.client.request.GetShippingOptionsRequest;
import com.samsung.ecom.net.ecom.client.request.SetShippingMethodRequest;
import com.samsung.ecom.net.ecom.client.request.SubmitCartRequest;
import com.samsung.ecom.net.ecom.client.request.SubmitCartSPayRequest;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonApiAddShippingInfoPostRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiAddShippingInfoPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiConfigureGetAllStoresPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsAddressCheckPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsCityStateLookupPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsCityStateLookupPostRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiValidatePinPostRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPayResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingOptionsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddPromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPayInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciConfigureGetAllStoresGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddressCheckInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciValidatePinGetInput;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.AddCartFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.CouponCodeFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.DeleteLineItems;
import com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbConfigureGetAllStoresResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbValidatePinResponse;
import com.sec.android.milksdk.core.net.radon.event.EciCartDeleteMultipleLineItemsInput;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles cart, shipping, payment, store and PIN request events off the bus. Each handler builds a
 * request, sends it through sendRequest, and then posts exactly one response event for the same
 * input. The response carries the request's code and its result, cast to the type that handler
 * expects.
 */
public class EcomVisitor extends EventBusVisitor {

    public static String APP_ID = "YOUR_APP_ID";
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();
    /**
     * All version branches below compare against this field. Only an exact match with the V3
     * string picks the V3 path. Any other value, including the default, goes to the V1, V2 or V4
     * path named in that handler.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    /**
     * This is passed as the cookies argument to every request and flow built here, so all of them
     * get null.
     */
    final String COOKIES = null;
    /**
     * mAgent and mUserAgent are worked out once per instance from mAppContext, in
     * field-initializer order. mAppContext must therefore already be set by the superclass before
     * these initializers run.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    public void visit(EciCartAddPromoInput input) {
        // The flow runs the promo call itself and returns the resulting V4 cart. Its status comes
        // from getCode after execute, not from a separate request.
        CouponCodeFlow couponCodeFlow = new CouponCodeFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        // The promo body is converted to the V4 payload before the call, so this path always sends
        // V4 data whatever mSDKVersion is.
        EcomShoppingCart4 cart = couponCodeFlow.execute(input.getBody().convertToV4Payload(), input.getCartId());
        this.sendResponse(input, new EcbCartAddPromoResponseV4(input.getId(), couponCodeFlow.getCode(), cart));
    }

    public void visit(EciCartGetShippingOptionsInput input) {
        // This request is pinned to V4 no matter what mSDKVersion is.
        JwtApiRequest request = new GetShippingOptionsRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        // A missing jwt sends the request with a null token instead of throwing.
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        // sendRequest must finish before getCode and getResult are read on the next line. Those
        // values only exist after the request has run.
        this.sendRequest(input, tokenRequest);
        // This is a raw cast to List, so the element type is not checked here.
        this.sendResponse(input, new EcbCartGetShippingOptionsResponse(input.getId(), tokenRequest.getCode(), (List) tokenRequest.getResult()));
    }

    public void visitRadon(EciFlowAddressCheckInput input) {
        // Radon requests take the user agent through a setter rather than the constructor. Every
        // Radon handler sets it before the token.
        RadonApiRequest request = new RadonApiPurchaseFlowsAddressCheckPostRequest(input.getAddress());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        // The Radon result is a wrapper payload. getResultFromRadonResponse extracts the inner
        // result before it is cast to the address-check type.
        this.sendResponse(input, new EcbFlowAddressCheckResponse(input.getId(), tokenRequest.getCode(), (EcomApiPurchaseFlowsAddressCheckResponsePayload) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visitRadon(EciFlowAddShippingInput input) {
        // On V3 the V3 request and response types are used. Every other version uses the V4
        // request wrapper and the V4 response event with EcomShoppingCart4. The two response
        // events are different classes, so listeners must subscribe to the one matching
        // mSDKVersion.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            RadonApiRequest request = new RadonApiAddShippingInfoPostRequest(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbFlowAddShippingResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCart) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
        } else {
            RadonApiRequest request = new RadonApiAddShippingInfoPostRequestV4(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbFlowAddShippingResponseV4(input.getId(), tokenRequest.getCode(), (EcomShoppingCart4) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
        }
    }

    public void visitRadon(EciFlowCityStateLookupInput input) {
        RadonApiRequest request = new RadonApiPurchaseFlowsCityStateLookupPostRequest(input.getBody());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbFlowCityStateLookupResponse(input.getId(), tokenRequest.getCode(), (EcomPurchaseFlowCityStateLookupResponsePayload) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visitRadon(EciFlowCityStateLookupInputV4 input) {
        // The country is read from ConfigStore on each call. If no value is stored it falls back
        // to the empty string and the request is still sent.
        RadonApiRequest request = new RadonApiPurchaseFlowsCityStateLookupPostRequestV4(input.getBody(), ConfigStore.getInstance().getString("country", ""));
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbFlowCityStateLookupResponseV4(input.getId(), tokenRequest.getCode(), (EcomPurchaseFlowCityStateLookupResponsePayloadV4) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visit(EciCartGetShippingInput input) {
        JwtApiRequest request;
        // On V3 the request goes to V3. On every other version, including V4, it goes to V1 rather
        // than to mSDKVersion.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetCartShippingRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetCartShippingRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetShippingResponse(input.getId(), tokenRequest.getCode(), (EcomShippingInfoPayload) tokenRequest.getResult()));
    }

    public void visit(EciCartGetPayInput input) {
        JwtApiRequest request;
        // This follows the same version rule as the shipping lookup: V3 goes to V3 and everything
        // else goes to V1.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetCartPaymentRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetCartPaymentRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetPayResponse(input.getId(), tokenRequest.getCode(), (EcomCartPaymentPayload) tokenRequest.getResult()));
    }

    public void visit(EciCartSubmitInput input) {
        // A plain submit at V2 is used only when the version is not V3 and the user is not an SA
        // user. V3 always goes to the SPay submit, and so does an SA user on any version, V2 for
        // non-V3.
        if (!mSDKVersion.equals(API_VERSION_V3) && !input.getIsSAUser()) {
            JwtApiRequest request = new SubmitCartRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbCartSubmitResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCartSubmissionResponse) tokenRequest.getResult()));
        } else {
            JwtApiRequest request;
            if (mSDKVersion.equals(API_VERSION_V3)) {
                // Only the SPay request carries input.getSPayPayload(). The plain submit sends no
                // payment payload.
                request = new SubmitCartSPayRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getSPayPayload(), mUserAgent);
            } else {
                request = new SubmitCartSPayRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), input.getSPayPayload(), mUserAgent);
            }

            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            // Both branches post the same response event type, so listeners do not need to know
            // which request was used.
            this.sendResponse(input, new EcbCartSubmitResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCartSubmissionResponse) tokenRequest.getResult()));
        }
    }

    public void visitRadon(EciCartDeleteMultipleLineItemsInput event) {
        DeleteLineItems deleteLineItems = new DeleteLineItems(APP_ID, mAgent, mUserAgent, COOKIES);
        // The flow removes the listed line items under the given parent and returns the updated V4
        // cart. Its status comes from getCode.
        EcomShoppingCart4 cart = deleteLineItems.execute(event.getCartId(), event.getLineItemIds(), event.getParentLineItemId());
        this.sendResponse(event, new EcbCartDeleteMultipleLineItemsResponseV4(event.getId(), deleteLineItems.getCode(), cart));

    }

    public void visit(EciCartSetShippingMethodInput input) {
        // This request is pinned to V4 like the options lookup, but its result is cast to the
        // non-V4 EcomShoppingCart type.
        JwtApiRequest request = new SetShippingMethodRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartSetShippingMethodResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCart) tokenRequest.getResult()));
    }

    public void visit(EciCartGetShippingMethodInput input) {
        JwtApiRequest request;
        // This follows the same version rule: V3 goes to V3 and everything else goes to V1.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetShippingMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetShippingMethodRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetShippingMethodResponse(input.getId(), tokenRequest.getCode(), (EcomShippingMethod) tokenRequest.getResult()));
    }

    public void visitRadon(EciValidatePinGetInput eciValidatePinGetInput) {
        RadonApiRequest request = new RadonApiValidatePinPostRequest(eciValidatePinGetInput.getCompanyId(), eciValidatePinGetInput.getPayload());
        request.setUserAgent(mUserAgent);
        request.setJwToken(eciValidatePinGetInput.jwt == null ? null : eciValidatePinGetInput.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(eciValidatePinGetInput, tokenRequest);
        // Unlike the other Radon handlers, the raw RadonResponsePayload is passed through without
        // extracting the inner result.
        this.sendResponse(eciValidatePinGetInput, new EcbValidatePinResponse(eciValidatePinGetInput.getId(), tokenRequest.getCode(), (RadonResponsePayload) tokenRequest.getResult()));
    }
    public void visitRadon(EciConfigureGetAllStoresGetInput eventIn) {
        RadonApiRequest request = new RadonApiConfigureGetAllStoresPostRequest(eventIn.getCompanyId());
        request.setUserAgent(mUserAgent);
        request.setJwToken(eventIn.jwt == null ? null : eventIn.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(eventIn, tokenRequest);
        // The inner result is extracted from the Radon wrapper and cast to the in-store result
        // type.
        this.sendResponse(eventIn, new EcbConfigureGetAllStoresResponse(eventIn.getId(), tokenRequest.getCode(), (EcomInstoreStoreResult) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    /* Updates a line item by re-adding it as a single composite line item. */
    public void visit(EciCartUpdateItemInput eciCartUpdateItemInput) {
        // The list always holds exactly the one line item from the input body.
        List<EcomCartLineItemPayloadV4> ecomCartLineItemPayloadV4s = new ArrayList<>();
        ecomCartLineItemPayloadV4s.add(eciCartUpdateItemInput.getBodyV4());
        // The fourth and fifth constructor arguments are passed as 0L and null, the same on every
        // update.
        EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input = new EciCartAddCompositeLineItemsV4Input(eciCartUpdateItemInput.getCartId(), eciCartUpdateItemInput.getParentLineItemId(), ecomCartLineItemPayloadV4s, 0L, null);
        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        // The update's status and cart come from the add flow, so the response reflects how the
        // add call went.
        EcomShoppingCart4 cart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        this.sendResponse(eciCartUpdateItemInput, new EcbCartUpdateItemResponseV4(eciCartUpdateItemInput.getId(), addCartFlow.getCode(), cart));
    }

}
