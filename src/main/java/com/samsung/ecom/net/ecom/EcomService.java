/*
 * Declares the ecom HTTP calls as Retrofit methods. For each call, Retrofit fills {version} and
 * the other path holes, adds the header map and serializes the body through the configured
 * converter. The interface holds no state: EcomServerConfig builds the instance, and each method
 * call yields a fresh Call that can be executed or enqueued only once, so it must be cloned to run
 * again. A null path value, body or header map makes Retrofit throw IllegalArgumentException when
 * the request is built, before anything is sent. Several paths appear twice with different bodies
 * or reply types, so one endpoint can be read in more than one shape.
 */
package com.samsung.ecom.net.ecom;

import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;
import com.samsung.ecom.net.ecom.api.model.EcomBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCarrier;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationStatusInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartGuestPaymentEncrypted;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationResponse;
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlanPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinanceResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartAssurantWarrantyInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionCancelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsGfeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTransactionIdForExchangeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCResponsePayloadItem;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.samsung.ecom.net.ecom.api.model.SFApplyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIdsV4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartLineItemsInputWrapperV4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The ecom REST endpoints, read off the requests in com.samsung.ecom.net.ecom.api.request (one
 * request class per call). Every call takes the API version as the first path segment ("v1".."v4")
 * and the headers built by EcomApiRequest (app id, agent, cookies, user agent, JWT). Path and
 * query names follow the radon endpoints (CartOrderService, StoreInventoryService) where the two
 * APIs share a call. Null query values are left out.
 */
public interface EcomService {

    /**
     * Sends a POST with no body; orderId and lineItemId are path segments, so both must be
     * non-null, and Retrofit percent-encodes them.
     */
    @POST("{version}/orders/{orderId}/line-items/{lineItemId}/carrier-activation")
    Call<EcomCarrierActivationInfo> activateCarrier(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Path("lineItemId") String lineItemId);

    /**
     * Carries nothing but the version and headers, so requests from different callers differ only
     * in the header map.
     */
    @GET("{version}/carrier-activation/status")
    Call<EcomCarrierActivationStatusInfo> getCarrierActivationStatus(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Uses POST with a JSON body for the lookup input, and the reply is one payload object rather
     * than a list.
     */
    @POST("{version}/coupons")
    Call<EcomGetCouponsResponsePayload> getCoupons(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomGetCouponsRequestPayload payload);

    /**
     * Same POST path and body type as searchGuestOrders, but typed Call<Void>, so Retrofit
     * discards the body and the caller sees only the status and headers.
     */
    @POST("{version}/guest/orders/search")
    Call<Void> searchGuestOrdersForToken(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomGuestSearchPayload payload);

    /**
     * DELETE on the whole order; extRefId goes in the query, e.g. version "v3", orderId "o1",
     * extRefId "x" requests v3/orders/o1?ext_ref_id=x.
     */
    @DELETE("{version}/orders/{orderId}")
    Call<EcomApiStatus> cancelOrder(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Query("ext_ref_id") String extRefId);

    /**
     * Plain GET of one EcomOrderContainer, while getOrders returns a list of the same type.
     */
    @GET("{version}/orders/{orderId}")
    Call<EcomOrderContainer> getOrder(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    /**
     * Request and response use different payload types; updateShippingAddress reuses the same pair
     * with PUT on an address id.
     */
    @POST("{version}/identity/shipping-addresses")
    Call<EcomIdentityAddressResponsePayload> addShippingAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomIdentityAddressRequestPayload address);

    /**
     * Sends a JSON array of EcomWishlistUpstream and parses the reply as EcomWishlist items, so an
     * empty list is still sent as a valid body, [].
     */
    @POST("{version}/identity/wishlists")
    Call<List<EcomWishlist>> addWishlist(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body List<EcomWishlistUpstream> wishlists);

    /**
     * Posts an existing-billing-record payload to the cart and gets back the whole cart, not the
     * record list.
     */
    @POST("{version}/carts/{cartId}/billing-records")
    Call<EcomShoppingCart> addCartBillingRecord(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartExistingBillingRecordPayload billingRecord);

    /**
     * Answers with a list of EcomBillingRecord, the same type getCartBillingRecords returns,
     * rather than a cart or a status.
     */
    @DELETE("{version}/carts/{cartId}/billing-records/{billingRecordId}")
    Call<List<EcomBillingRecord>> deleteCartBillingRecord(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("billingRecordId") String billingRecordId);

    /**
     * Retrofit converts a query object with toString by default, so the enum's toString, not
     * necessarily its name, is what goes on the wire.
     */
    @GET("{version}/carts/{cartId}/billing-records")
    Call<List<EcomBillingRecord>> getCartBillingRecords(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Query("account_provider") EcomBillingAccountProvider accountProvider);

    /**
     * Reads a cart through the purchase flow id instead of a cart id, with the same
     * EcomShoppingCart type as the cart-id calls.
     */
    @GET("{version}/purchase-flows/{flowId}/cart")
    Call<EcomShoppingCart> getPurchaseFlowCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId);

    /**
     * Read-only GET keyed by cart id, whose answer comes wrapped in
     * EcomCartPaymentUrlResponsePayload.
     */
    @GET("{version}/carts/{cartId}/payment-url")
    Call<EcomCartPaymentUrlResponsePayload> getCartPaymentUrl(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * POST with no body, so Retrofit sends an empty request body; e.g. version "v3", cartId "c1",
     * paypalStatus "X" posts to v3/carts/c1/refresh?paypal_status=X.
     */
    @POST("{version}/carts/{cartId}/refresh")
    Call<EcomShoppingCart> refreshCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Query("paypal_status") String paypalStatus);

    /**
     * PUT with the plan as body; the reply is the full cart, unlike applyCartFinance, which
     * replies with the V4 cart.
     */
    @PUT("{version}/carts/{cartId}/finance-plan")
    Call<EcomShoppingCart> setCartFinancePlan(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomFinancePlanPayload financePlan);

    /**
     * The lookup is sent as a POST body, and the reply is its own payload type, not an address.
     */
    @POST("{version}/purchase-flows/city-state-lookup")
    Call<EcomPurchaseFlowCityStateLookupResponsePayload> lookupCityState(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomPurchaseFlowCityStateLookupRequestPayload lookup);

    /**
     * POST with no body: only the source cartId is sent, and an EcomShoppingCart comes back.
     */
    @POST("{version}/carts/{cartId}/clone")
    Call<EcomShoppingCart> cloneCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Deletes by address id and returns only an EcomApiStatus, not the remaining addresses.
     */
    @DELETE("{version}/identity/shipping-addresses/{addressId}")
    Call<EcomApiStatus> deleteShippingAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("addressId") String addressId);

    /**
     * Same POST path as createPurchaseFlowWithPayload but with no body, so Retrofit sends an empty
     * request body.
     */
    @POST("{version}/purchase-flows")
    Call<EcomPurchaseFlowResponsePayload> createPurchaseFlow(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * The body carries the shipping info, and the flow_id query links the request to a purchase
     * flow. The reply is the cart, not the EcomShippingInfoPayload that getCartShippingInfo reads.
     */
    @POST("{version}/carts/{cartId}/shipping-info")
    Call<EcomShoppingCart> addCartShippingInfo(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Query("flow_id") String flowId, @Body EcomAddShippingInfoPayload shippingInfo);

    /**
     * Sends an EcomBaseAddress as the body, the same type getPurchaseFlowShippingAddress returns.
     */
    @POST("{version}/purchase-flows/address-check")
    Call<EcomApiPurchaseFlowsAddressCheckResponsePayload> checkAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomBaseAddress address);

    /**
     * Three independent filters, any of which may be null; the enums are written with toString.
     * E.g. only baseSkuId "S1" with version "v3" requests v3/purchase-flows/active?base_sku_id=S1.
     */
    @GET("{version}/purchase-flows/active")
    Call<List<EcomPurchaseFlowResponsePayload>> getActivePurchaseFlows(@Path("version") String version, @HeaderMap Map<String, String> headers, @Query("template_id") EcomFlowTemplate templateId, @Query("base_sku_id") String baseSkuId, @Query("carrier") EcomCarrier carrier);

    /**
     * Returns the raw ResponseBody, so the key reaches the caller without going through the JSON
     * converter; the caller must read the body and close it.
     */
    @GET("{version}/purchase-flows/finance/public-key")
    Call<ResponseBody> getFinanceServicePublicKey(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * GET of one flow by id; createPurchaseFlow returns the same payload type, and
     * getActivePurchaseFlows returns it as a list.
     */
    @GET("{version}/purchase-flows/{flowId}")
    Call<EcomPurchaseFlowResponsePayload> getPurchaseFlow(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId);

    /**
     * Returns the flow's address as an EcomBaseAddress, the type checkAddress sends.
     */
    @GET("{version}/purchase-flows/{flowId}/shipping-address")
    Call<EcomBaseAddress> getPurchaseFlowShippingAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId);

    /**
     * Reads the cart's payment as EcomCartPaymentPayload; the payment setters below PUT to
     * payment-method paths, not to this one.
     */
    @GET("{version}/carts/{cartId}/payment")
    Call<EcomCartPaymentPayload> getCartPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * GET counterpart of addCartShippingInfo, answering with EcomShippingInfoPayload instead of
     * the cart.
     */
    @GET("{version}/carts/{cartId}/shipping-info")
    Call<EcomShippingInfoPayload> getCartShippingInfo(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * GET by address id, with the same response type that addShippingAddress and
     * updateShippingAddress return.
     */
    @GET("{version}/identity/shipping-addresses/{addressId}")
    Call<EcomIdentityAddressResponsePayload> getShippingAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("addressId") String addressId);

    /**
     * Shares its path with setCartShippingMethod: GET here returns the method, while the PUT there
     * returns the cart.
     */
    @GET("{version}/carts/{cartId}/shipping-method")
    Call<EcomShippingMethod> getCartShippingMethod(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Replies with a list, so a JSON array with no elements gives an empty list rather than null.
     */
    @GET("{version}/carts/{cartId}/shipping-options")
    Call<List<EcomShippingOptions>> getCartShippingOptions(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Same POST as linkTdBankAccountV3; the two differ only in the type the JSON reply is parsed
     * into, here EcomCreditApplicationResponse.
     */
    @POST("{version}/purchase-flows/{flowId}/tdbank/existing-account")
    Call<EcomCreditApplicationResponse> linkTdBankAccount(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId, @Body EcomTDBankExistingAccountEncryptedPayload account);

    /**
     * Identical request to linkTdBankAccount; only the reply type, EcomCreditApplication, differs.
     */
    @POST("{version}/purchase-flows/{flowId}/tdbank/existing-account")
    Call<EcomCreditApplication> linkTdBankAccountV3(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId, @Body EcomTDBankExistingAccountEncryptedPayload account);

    /**
     * Raw ResponseBody like getFinanceServicePublicKey, but with an order_id query; the body must
     * be closed after reading.
     */
    @GET("{version}/orders/public-key")
    Call<ResponseBody> getOrderPublicKey(@Path("version") String version, @HeaderMap Map<String, String> headers, @Query("order_id") String orderId);

    /**
     * Posts an init payload under /otp; the redemption OTP calls use separate /redemptions/otp
     * paths and types.
     */
    @POST("{version}/otp/init")
    Call<EcomOtpInitResponse> initOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomOtpInitRequestPayload payload);

    @POST("{version}/otp/send")
    Call<EcomOtpSendResponsePayload> sendOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomOtpSendRequestPayload payload);

    /**
     * Unlike the other OTP calls, validation is scoped to an identity in the path, so identityId
     * must be non-null.
     */
    @POST("{version}/identities/{identityId}/otp/validate")
    Call<EcomOtpValidateResponsePayload> validateOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("identityId") String identityId, @Body EcomOtpValidateRequestPayload payload);

    /**
     * Replies with a list of lookup payloads rather than one, unlike lookupCityState.
     */
    @POST("{version}/purchase-flows/postal-code-lookup")
    Call<List<EcomPDPPostalCodeLookupResponsePayload>> lookupPostalCode(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomPDPPostalCodeLookupRequestPayload lookup);

    /**
     * Posts one invite payload; the referral state is read separately through getReferralStatus.
     */
    @POST("{version}/referrals/invites")
    Call<EcomReferralSendInviteResponsePayload> sendReferralInvite(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomReferralSendInviteRequestPayload payload);

    /**
     * No parameters besides the version and headers, so the header map alone decides what is asked
     * for.
     */
    @GET("{version}/referrals/status")
    Call<EcomReferralStatusResultPayload> getReferralStatus(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * The body is a serialized EcomShippingMethod, the same type getCartShippingMethod reads from
     * this path.
     */
    @PUT("{version}/carts/{cartId}/shipping-method")
    Call<EcomShoppingCart> setCartShippingMethod(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomShippingMethod shippingMethod);

    /**
     * Submit with no body; submitCartWithPayload posts to the same path with an
     * EcomCartSubmitPayload.
     */
    @POST("{version}/carts/{cartId}/submit")
    Call<EcomShoppingCartSubmissionResponse> submitCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Same endpoint as submitCart, with a JSON body; both reply with
     * EcomShoppingCartSubmissionResponse.
     */
    @POST("{version}/carts/{cartId}/submit")
    Call<EcomShoppingCartSubmissionResponse> submitCartWithPayload(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartSubmitPayload payload);

    /**
     * Same POST as submitTdBankCreditApplicationV3; the two differ only in how the reply is
     * parsed.
     */
    @POST("{version}/purchase-flows/{flowId}/tdbank/credit-application")
    Call<EcomCreditApplicationResponse> submitTdBankCreditApplication(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId, @Body EcomCreditApplicationPayload application);

    /**
     * The reply is parsed as EcomCreditApplication, matching linkTdBankAccountV3.
     */
    @POST("{version}/purchase-flows/{flowId}/tdbank/credit-application")
    Call<EcomCreditApplication> submitTdBankCreditApplicationV3(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("flowId") String flowId, @Body EcomCreditApplicationPayload application);

    /**
     * Same path as createPurchaseFlow, with an EcomPurchaseFlowPayload body.
     */
    @POST("{version}/purchase-flows")
    Call<EcomPurchaseFlowResponsePayload> createPurchaseFlowWithPayload(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomPurchaseFlowPayload purchaseFlow);

    /**
     * Posts the transaction payload and parses the reply as EcomExchangeResponsePayload.
     */
    @POST("{version}/exchange/transactions")
    Call<EcomExchangeResponsePayload> createExchangeTransaction(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomTransactionIdForExchangeRequestpayload payload);

    /**
     * PUT with the same request and response types as addShippingAddress, keyed by addressId in
     * the path.
     */
    @PUT("{version}/identity/shipping-addresses/{addressId}")
    Call<EcomIdentityAddressResponsePayload> updateShippingAddress(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("addressId") String addressId, @Body EcomIdentityAddressRequestPayload address);

    /**
     * The token travels in the POST body rather than in the query, so it never appears in the URL.
     */
    @POST("{version}/jwt/decode")
    Call<EcomDecodeJwtResponsePayload> decodeJwt(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomDeecodeJwtRequestPayload payload);

    @HTTP(method = "DELETE", path = "{version}/identity/wishlists", hasBody = true)
    Call<EcomApiStatus> deleteWishlist(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body List<EcomWishlistDelete> wishlists);

    /**
     * Lists the addresses for the given headers; each item has the single-address response type.
     */
    @GET("{version}/identity/shipping-addresses")
    Call<List<EcomIdentityAddressResponsePayload>> getShippingAddresses(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * The wishlist_id query narrows the request, but the reply is still a List<EcomWishlist>, as
     * for addWishlist.
     */
    @GET("{version}/identity/wishlists")
    Call<List<EcomWishlist>> getWishlist(@Path("version") String version, @HeaderMap Map<String, String> headers, @Query("wishlist_id") String wishlistId);

    /**
     * verifyOtpNumber and verifyOtp share the EcomOtpVerifyResponse reply type but take different
     * request payloads and paths.
     */
    @POST("{version}/otp/number-verify")
    Call<EcomOtpVerifyResponse> verifyOtpNumber(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomOtpNumberVerifyRequestPayload payload);

    @POST("{version}/otp/verify")
    Call<EcomOtpVerifyResponse> verifyOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomOtpVerifyRequestPayload payload);

    /**
     * validateRedemptionOtp replies with the same EcomCheckPromoEligibilityResponsePayload, so
     * both results can be read the same way.
     */
    @POST("{version}/redemptions/eligibility")
    Call<EcomCheckPromoEligibilityResponsePayload> checkRedemptionEligibility(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomRedemptionCheckEligibilityRequestPayload payload);

    /**
     * Redemption OTP init lives under /redemptions, apart from initOtp's /otp path, and has its
     * own reply type.
     */
    @POST("{version}/redemptions/otp/init")
    Call<EcomRedemptionOtpInitResponsePayload> initRedemptionOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomRedemptionOtpInitRequestPayload payload);

    @POST("{version}/redemptions/otp/validate")
    Call<EcomCheckPromoEligibilityResponsePayload> validateRedemptionOtp(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomRedemptionOtpValidateRequestPayload payload);

    /**
     * POST with both a live_data query flag and a body. A Boolean is written as "true" or "false",
     * and the reply is parsed into an array rather than a List.
     */
    @POST("{version}/serviceability")
    Call<EcomServiceabilityResponsePayload[]> getServiceability(@Path("version") String version, @HeaderMap Map<String, String> headers, @Query("live_data") Boolean liveData, @Body ServiceabilityRequestPayload payload);

    /**
     * Cancel is a POST to a cancel sub-path, not a DELETE, and the reply is the parent
     * subscription payload.
     */
    @POST("{version}/subscriptions/{subscriptionId}/cancel")
    Call<EcomSubscriptionParentPayload> cancelSubscription(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("subscriptionId") String subscriptionId, @Body EcomSubscriptionCancelPayload payload);

    /**
     * Differs from getSyndicateProducts in path and request type; both reply with
     * EcomSyndicateResponsePayload.
     */
    @POST("{version}/syndicate/products/gfe")
    Call<EcomSyndicateResponsePayload> getSyndicateProductsGfe(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomSyndicateProductsGfeRequestpayload payload);

    @POST("{version}/syndicate/products")
    Call<EcomSyndicateResponsePayload> getSyndicateProducts(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomSyndicateProductsRequestpayload payload);

    /**
     * provider is a free string path segment, e.g. provider "p" with version "v3" posts to
     * v3/finance/p/eligibility. Retrofit percent-encodes it, so a slash in it cannot add segments.
     */
    @POST("{version}/finance/{provider}/eligibility")
    Call<EcomFinanceResponsePayload> getFinanceEligibility(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("provider") String provider, @Body EcomFinanceRequestPayload payload);

    /**
     * The reply is typed as a plain String, so how it is produced depends on the converters
     * RetrofitServer registers, not on this interface.
     */
    @GET("{version}/orders/{orderId}/line-items/{lineItemId}/fulfillment-readiness")
    Call<String> getFulfillmentReadiness(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Path("lineItemId") String lineItemId);

    /**
     * A guest return request posted under /guest/orders; the reply is an EcomOrderRefundResult,
     * not the order.
     */
    @POST("{version}/guest/orders/{orderId}/returns")
    Call<EcomOrderRefundResult> refundGuestOrder(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body EcomOrderRefundPayload refund);

    /**
     * Same request as searchGuestOrdersForToken, but here the JSON body is parsed into
     * EcomOrderContainerSearch.
     */
    @POST("{version}/guest/orders/search")
    Call<EcomOrderContainerSearch> searchGuestOrders(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomGuestSearchPayload payload);

    /**
     * PUT of an encrypted payment on an existing order; the order container comes back.
     */
    @PUT("{version}/orders/{orderId}/payment-method")
    Call<EcomOrderContainer> setOrderPaymentMethod(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body EcomOrderPaymentEncryptedPayload payment);

    /**
     * GET of one shipment's label, addressed by both the order and the shipment ids.
     */
    @GET("{version}/orders/{orderId}/shipments/{shipmentId}/label")
    Call<EcomShipmentLabelPayload> getShipmentLabel(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Path("shipmentId") String shipmentId);

    /**
     * The promo code calls reply with EcomShoppingCart4, the V4 cart model, unlike the
     * EcomShoppingCart replies of the billing and payment calls.
     */
    @POST("{version}/carts/{cartId}/promo-codes")
    Call<EcomShoppingCart4> addCartPromoCode(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomPromoCodePayloadV4 promoCode);

    /**
     * POST to the collection path with no cart id; the V4 service payload goes in the body, and an
     * EcomShoppingCart4 comes back.
     */
    @POST("{version}/carts")
    Call<EcomShoppingCart4> createCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomShoppingCartServicePayloadV4 cart);

    /**
     * couponCode is a path segment, so it is percent-encoded, and a code with spaces or slashes
     * still stays one segment.
     */
    @DELETE("{version}/carts/{cartId}/promo-codes/{couponCode}")
    Call<EcomShoppingCart4> deleteCartPromoCode(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("couponCode") String couponCode);

    /**
     * Deletes the whole cart and returns only a status, unlike deleteCartLineItems, which returns
     * the cart.
     */
    @DELETE("{version}/carts/{cartId}")
    Call<EcomApiStatus> deleteCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * The payment setters all PUT under payment-method and return EcomShoppingCart; they differ
     * only by sub-path and body type.
     */
    @PUT("{version}/carts/{cartId}/payment-method/encrypted")
    Call<EcomShoppingCart> setCartEncryptedPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartPaymentEncryptedPayload payment);

    @PUT("{version}/carts/{cartId}/payment-method/paypal")
    Call<EcomShoppingCart> setCartPayPalPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartPaymentPayPalPayload payment);

    /**
     * Same body type as setCartPayPalPayment, sent to the sa-user sub-path.
     */
    @PUT("{version}/carts/{cartId}/payment-method/paypal/sa-user")
    Call<EcomShoppingCart> setCartPayPalSaUserPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartPaymentPayPalPayload payment);

    /**
     * The bare payment-method path takes the guest encrypted payload.
     */
    @PUT("{version}/carts/{cartId}/payment-method")
    Call<EcomShoppingCart> setCartPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartGuestPaymentEncrypted payment);

    @PUT("{version}/carts/{cartId}/payment-method/samsung-pay")
    Call<EcomShoppingCart> setCartSamsungPayPayment(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body EcomCartPaymentSamsungPayPayload payment);

    /**
     * POST with no body on the cart; the reply is the non-V4 cart.
     */
    @POST("{version}/carts/{cartId}/samsung-pay/soft-submit")
    Call<EcomShoppingCart> softSubmitCartSamsungPay(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * edit_cart is a boxed Boolean sent as "true" or "false", e.g. version "v4", cartId "c1", true
     * requests v4/carts/c1?edit_cart=true.
     */
    @GET("{version}/carts/{cartId}")
    Call<EcomShoppingCart4> getCart(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Query("edit_cart") Boolean editCart);

    /**
     * Posts a finance request and replies with the V4 cart, unlike setCartFinancePlan, which PUTs
     * a plan and replies with EcomShoppingCart.
     */
    @POST("{version}/carts/{cartId}/finance")
    Call<EcomShoppingCart4> applyCartFinance(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body SFApplyRequestPayload payload);

    /**
     * Lists carts as EcomShoppingCart, while getCart reads a single cart as EcomShoppingCart4.
     */
    @GET("{version}/carts")
    Call<List<EcomShoppingCart>> getCarts(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Lists the orders for the given headers as EcomOrderContainer items.
     */
    @GET("{version}/orders")
    Call<List<EcomOrderContainer>> getOrders(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Line-item cancel posts to a cancel sub-path and returns the order, while cancelOrder DELETEs
     * the whole order and returns a status.
     */
    @POST("{version}/orders/{orderId}/cancel")
    Call<EcomOrderContainer> cancelOrderLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body EcomOrderCancelPayload payload);

    /**
     * The body is the radon return wrapper, so both APIs share this request shape.
     */
    @POST("{version}/orders/{orderId}/line-items/returns")
    Call<EcomOrderContainer> returnOrderLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Body RadonOrderReturnLineItemsInputWrapper lineItems);

    /**
     * Top-level items are added with the radon V4 wrapper; addCartChildLineItems sends the same
     * body under a parent item.
     */
    @POST("{version}/carts/{cartId}/line-items")
    Call<EcomShoppingCart4> addCartLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonCartLineItemsInputWrapperV4 lineItems);

    /**
     * itemId names the parent line item that the new items are nested under.
     */
    @POST("{version}/carts/{cartId}/line-items/{itemId}/line-items")
    Call<EcomShoppingCart4> addCartChildLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("itemId") String itemId, @Body RadonCartLineItemsInputWrapperV4 lineItems);

    @HTTP(method = "DELETE", path = "{version}/carts/{cartId}/line-items", hasBody = true)
    Call<EcomShoppingCart4> deleteCartLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonCartLineItemIdsV4 lineItemIds);

    /**
     * Child counterpart of deleteCartLineItems, scoped by the parent itemId in the path.
     */
    @HTTP(method = "DELETE", path = "{version}/carts/{cartId}/line-items/{itemId}/line-items", hasBody = true)
    Call<EcomShoppingCart4> deleteCartChildLineItems(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("itemId") String itemId, @Body RadonCartLineItemIdsV4 lineItemIds);

    /**
     * Warranty info is PUT on one line item, and the reply is EcomShoppingCart, not the V4 model
     * that the line-item add and delete calls return.
     */
    @PUT("{version}/carts/{cartId}/line-items/{lineItemId}/warranty-info")
    Call<EcomShoppingCart> setCartWarrantyInfo(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("lineItemId") String lineItemId, @Body EcomShoppingCartAssurantWarrantyInfo warrantyInfo);

    /**
     * Nested variant: parentLineItemId and then lineItemId both go into the path, in that order.
     */
    @PUT("{version}/carts/{cartId}/line-items/{parentLineItemId}/line-items/{lineItemId}/warranty-info")
    Call<EcomShoppingCart> setCartChildWarrantyInfo(@Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("parentLineItemId") String parentLineItemId, @Path("lineItemId") String lineItemId, @Body EcomShoppingCartAssurantWarrantyInfo warrantyInfo);

    /**
     * The request goes in a POST body, and the reply is parsed as a list of items.
     */
    @POST("{version}/tnc/umbrella")
    Call<List<EcomUmbrellaTnCResponsePayloadItem>> getUmbrellaTnC(@Path("version") String version, @HeaderMap Map<String, String> headers, @Body EcomUmbrellaTnCRequestPayload payload);
}
