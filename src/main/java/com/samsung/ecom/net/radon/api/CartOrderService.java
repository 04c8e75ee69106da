/*
 * Declares, as a Retrofit interface, the radon calls that change carts, orders, guest orders,
 * referrals and subscriptions, plus the purchase-flow address and city/state checks. Retrofit
 * builds the implementation, and each method only returns an unsent Call that the caller executes
 * or enqueues. A caller wraps its data in a RadonRequestPayload envelope and passes the version
 * and header map. The answer comes back as a RadonResponsePayload holding the model named in the
 * type argument, converted by the Gson that RadonClient takes from RadonServerConfig. Most cart
 * calls come in pairs on one path: the plain form parses into EcomShoppingCart, and the V4 form
 * parses into EcomShoppingCart4 and often adds the country header.
 */
package com.samsung.ecom.net.radon.api;

import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV3;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.ecom.api.model.SubmitCartPayload;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.radon.api.model.RadonCartRefreshPayload;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapperV4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonRequestPayload;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Radon endpoints that change carts, orders, referrals and subscriptions; served by RadonClient
 * without automatic retry. Every call takes the API version as the first path segment and the
 * signed radon headers; a country code, where given, goes in the "x-radon-country" header (left
 * out when null). Path parameter names match RadonApiRequest.PathParamKey.
 */
public interface CartOrderService {

    /**
     * Creates a cart from the service payload. createCartV4 uses the same path and differs only in
     * the country header, the payload type and the EcomShoppingCart4 it parses.
     */
    @POST("{version}/carts")
    Call<RadonResponsePayload<EcomShoppingCart>> createCart(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Body RadonRequestPayload<EcomShoppingCartServicePayload> body);

    /**
     * The country comes first here, before the version, unlike createCart. A positional mix-up of
     * the two leading Strings still compiles.
     */
    @POST("{version}/carts")
    Call<RadonResponsePayload<EcomShoppingCart4>> createCartV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomShoppingCartServicePayloadV4> body);

    /**
     * Sets the shipping address on the cart named by cartId. Retrofit percent-encodes cartId into
     * its own path segment, so an id such as a/b is sent as a%2Fb rather than as an extra segment.
     */
    @POST("{version}/carts/{cartId}/shipping-info")
    Call<RadonResponsePayload<EcomShoppingCart>> addShippingInfo(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<EcomAddShippingInfoPayload> body);

    /**
     * Builds the same request as addShippingInfo, with the same body type and no country header.
     * Only the parsed response changes, to EcomShoppingCart4.
     */
    @POST("{version}/carts/{cartId}/shipping-info")
    Call<RadonResponsePayload<EcomShoppingCart4>> addShippingInfoV4(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<EcomAddShippingInfoPayload> body);

    /**
     * The payment method fills its own path segment after cartId. The Void type argument means the
     * envelope carries no data of its own.
     */
    @POST("{version}/carts/{cartId}/finance/{payment_method}")
    Call<RadonResponsePayload<EcomShoppingCart4>> applySamsungFinance(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("payment_method") String paymentMethod,
            @Body RadonRequestPayload<Void> body);

    /**
     * Adds top-level items to the cart. The V4 form uses a separate wrapper type, so the two
     * bodies are not interchangeable.
     */
    @POST("{version}/carts/{cartId}/line-items")
    Call<RadonResponsePayload<EcomShoppingCart>> addLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<RadonCartLineItemsInputWrapper> body);

    @POST("{version}/carts/{cartId}/line-items")
    Call<RadonResponsePayload<EcomShoppingCart4>> addLineItemsV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId,
            @Body RadonRequestPayload<RadonCartLineItemsInputWrapperV4> body);

    /**
     * Adds items beneath the existing line item itemId in cartId. Both ids must be non-null,
     * because Retrofit rejects a null path value when the call is built.
     */
    @POST("{version}/carts/{cartId}/line-items/{itemId}/line-items")
    Call<RadonResponsePayload<EcomShoppingCart>> addChildLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Path("itemId") String itemId, @Body RadonRequestPayload<RadonCartLineItemsInputWrapper> body);

    @POST("{version}/carts/{cartId}/line-items/{itemId}/line-items")
    Call<RadonResponsePayload<EcomShoppingCart4>> addChildLineItemsV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("itemId") String itemId,
            @Body RadonRequestPayload<RadonCartLineItemsInputWrapperV4> body);

    @POST("{version}/carts/{cartId}/pre-checkout")
    Call<RadonResponsePayload<EcomShoppingCart>> preCheckout(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    /**
     * Sends the same empty-body POST as preCheckout, parsed as EcomShoppingCart4.
     */
    @POST("{version}/carts/{cartId}/pre-checkout")
    Call<RadonResponsePayload<EcomShoppingCart4>> preCheckoutV4(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    /**
     * The PUT sets the cart's delivery date and remarks from the body.
     * putOrderDeliveryDateAndRemarks uses the same payload type for placed orders.
     */
    @PUT("{version}/carts/{cartId}/delivery-date-and-remarks")
    Call<RadonResponsePayload<EcomShoppingCart>> setDeliveryDateAndRemarks(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId,
            @Body RadonRequestPayload<RadonSetDeliveryDateAndRemarksParamsPayload> body);

    @PUT("{version}/carts/{cartId}/delivery-date-and-remarks")
    Call<RadonResponsePayload<EcomShoppingCart4>> setDeliveryDateAndRemarksV4(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId,
            @Body RadonRequestPayload<RadonSetDeliveryDateAndRemarksParamsPayload> body);

    /**
     * Chooses a shipping method for the cart. StoreInventoryService.getShippingMethod parses the
     * same EcomShippingMethod type on the GET side of this path.
     */
    @PUT("{version}/carts/{cartId}/shipping-method")
    Call<RadonResponsePayload<EcomShoppingCart>> setShippingMethod(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<EcomShippingMethod> body);

    @PUT("{version}/carts/{cartId}/shipping-method")
    Call<RadonResponsePayload<EcomShoppingCart4>> setShippingMethodV4(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<EcomShippingMethod> body);

    /**
     * Turns the cart into an order. This service's client does not retry, so after a dropped
     * connection it is up to the caller to decide whether to send again.
     */
    @POST("{version}/carts/{cartId}/submit")
    Call<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> submitCart(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<SubmitCartPayload> body);

    /**
     * Has the same path, signature and types as submitCart, so Retrofit builds an identical
     * request. Any difference lies only in the SubmitCartPayload the caller fills.
     */
    @POST("{version}/carts/{cartId}/submit")
    Call<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> submitCartEndlessAisle(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<SubmitCartPayload> body);

    /**
     * Submits with an empty POST body, for a caller that has no SubmitCartPayload. The response
     * type matches the other submit calls.
     */
    @POST("{version}/carts/{cartId}/submit")
    Call<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> submitCartWithoutPayload(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Carries no body, so the request names only the cart and not a particular discount.
     */
    @POST("{version}/carts/{cartId}/discounts")
    Call<RadonResponsePayload<EcomShoppingCart>> applyCartDiscount(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    @POST("{version}/carts/{cartId}/discounts")
    Call<RadonResponsePayload<EcomShoppingCart4>> applyCartDiscountV4(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    /**
     * Sends the V3 promo-code payload. postPromoCode posts to the same path with the V4 payload
     * and the country header.
     */
    @POST("{version}/carts/{cartId}/promo-codes")
    Call<RadonResponsePayload<EcomShoppingCart>> postCartPromoCode(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<EcomPromoCodePayloadV3> body);

    @POST("{version}/carts/{cartId}/promo-codes")
    Call<RadonResponsePayload<EcomShoppingCart4>> postPromoCode(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<EcomPromoCodePayloadV4> body);

    /**
     * Sends the refresh payload for the cart. The V4 form below is named refreshShoppingCartV4,
     * not refreshCartV4.
     */
    @POST("{version}/carts/{cartId}/refresh")
    Call<RadonResponsePayload<EcomShoppingCart>> refreshCart(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Body RadonRequestPayload<RadonCartRefreshPayload> body);

    @POST("{version}/carts/{cartId}/refresh")
    Call<RadonResponsePayload<EcomShoppingCart4>> refreshShoppingCartV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<RadonCartRefreshPayload> body);

    /**
     * A read-only GET that is kept in this no-retry service. It answers with
     * RadonCartProviderInfo2 rather than a cart.
     */
    @GET("{version}/carts/{cartId}/provider-info")
    Call<RadonResponsePayload<RadonCartProviderInfo2>> getCartProviderInfo(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * All inputs go as query parameters, not in a body. Retrofit leaves out a parameter whose
     * value is null, so a null phone sends only imei, promo_id and timestamp.
     */
    @GET("{version}/promotions/eligibility")
    Call<RadonResponsePayload<RadonPromotionEligibilityResultPayload>> checkPromotionEligibility(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Query("imei") String imei, @Query("phone") String phone,
            @Query("promo_id") String promoId, @Query("timestamp") String timestamp);

    /**
     * Takes no path id and no body. Apart from the version, only the country and the header map
     * vary between requests.
     */
    @GET("{version}/referrals/status")
    Call<RadonResponsePayload<EcomReferralStatusResultPayload>> getReferralStatus(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Posts an invite request; as in the other country-taking calls, the country precedes the
     * version.
     */
    @POST("{version}/referrals/invites")
    Call<RadonResponsePayload<EcomReferralSendInviteResponsePayload>> postReferralSendInvite(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers,
            @Body RadonRequestPayload<EcomReferralSendInviteRequestPayload> body);

    /**
     * The body is the bare EcomBaseAddress, and the answer is a separate check payload, not a
     * changed cart.
     */
    @POST("{version}/purchase-flows/address-check")
    Call<RadonResponsePayload<EcomApiPurchaseFlowsAddressCheckResponsePayload>> postAddressCheck(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomBaseAddress> body);

    /**
     * Sends the lookup criteria in the body. StoreInventoryService.postCityStateLookupV4 instead
     * puts the postal code in the path.
     */
    @POST("{version}/purchase-flows/city-state-lookup")
    Call<RadonResponsePayload<EcomPurchaseFlowCityStateLookupResponsePayload>> postCityStateLookup(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomPurchaseFlowCityStateLookupRequestPayload> body);

    /**
     * The path names only the order, so the items to cancel must travel in EcomOrderCancelPayload.
     * The answer is the whole updated EcomOrderContainer.
     */
    @POST("{version}/orders/{orderId}/cancel")
    Call<RadonResponsePayload<EcomOrderContainer>> cancelLineItem(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("orderId") String orderId, @Body RadonRequestPayload<EcomOrderCancelPayload> body);

    /**
     * Posts a return for the order with EcomOrderReturnPayload. postOrderReturnLineItems uses a
     * different path and a line-item wrapper.
     */
    @POST("{version}/orders/{orderId}/returns")
    Call<RadonResponsePayload<EcomOrderContainer>> postOrderReturn(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("orderId") String orderId, @Body RadonRequestPayload<EcomOrderReturnPayload> body);

    /**
     * The extra line-items segment before returns means this call and postOrderReturn reach
     * different endpoints for the same orderId.
     */
    @POST("{version}/orders/{orderId}/line-items/returns")
    Call<RadonResponsePayload<EcomOrderContainer>> postOrderReturnLineItems(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId,
            @Body RadonRequestPayload<RadonOrderReturnLineItemsInputWrapper> body);

    /**
     * The order-side counterpart of setDeliveryDateAndRemarks, with the same payload type and also
     * a PUT.
     */
    @PUT("{version}/orders/{orderId}/delivery-date-and-remarks")
    Call<RadonResponsePayload<EcomOrderContainer>> putOrderDeliveryDateAndRemarks(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId,
            @Body RadonRequestPayload<RadonSetDeliveryDateAndRemarksParamsPayload> body);

    /**
     * The guest search goes by the body alone, with no order id in the path, and parses into the
     * search container.
     */
    @POST("{version}/guest/orders/search")
    Call<RadonResponsePayload<EcomOrderContainerSearch>> searchGuestOrders(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomGuestSearchPayload> body);

    /**
     * Unlike postOrderReturn, the guest return takes an EcomOrderRefundPayload and parses into
     * EcomOrderRefundResult.
     */
    @POST("{version}/guest/orders/{orderId}/returns")
    Call<RadonResponsePayload<EcomOrderRefundResult>> returnGuestOrder(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body RadonRequestPayload<EcomOrderRefundPayload> body);

    /**
     * Applies a discount to a guest order by orderId, with the discount data in
     * EcomOrderDiscountApplyPayload.
     */
    @POST("{version}/guest/orders/{orderId}/discounts")
    Call<RadonResponsePayload<EcomOrderContainer>> applyGuestDiscount(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId,
            @Body RadonRequestPayload<EcomOrderDiscountApplyPayload> body);

    /**
     * Cancels by subscription id and answers with the parent subscription payload.
     */
    @POST("{version}/subscriptions/{subscriptionId}/cancel")
    Call<RadonResponsePayload<EcomSubscriptionParentPayload>> cancelSubscription(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("subscriptionId") String subscriptionId,
            @Body RadonRequestPayload<EcomSubscriptionCancelPayload> body);
}
