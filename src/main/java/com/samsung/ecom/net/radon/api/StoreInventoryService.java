/*
 * Declares, as a Retrofit interface, the radon calls that authenticate, read carts, orders,
 * shipping, inventory, stores and subscriptions, or delete carts, line items and promo codes. Each
 * method returns an unsent Call that the caller executes or enqueues, with data passed in the
 * RadonRequestPayload and RadonResponsePayload envelopes through the shared radon Gson. Plain and
 * V4 methods share paths and differ in the parsed cart type and the optional country header. This
 * service's client may re-send a request after a network failure, so a method belongs here only if
 * sending it twice is acceptable.
 */
package com.samsung.ecom.net.radon.api;

import com.google.gson.internal.LinkedTreeMap;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomAuthRefreshRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomInstoreStoreResult;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomValidatePinPayload;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIds;
import com.samsung.ecom.net.radon.api.model.RadonCartLineItemIdsV4;
import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryAvailableDeliveryDatesParamsPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesParamsPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonMultipleChildLineItem;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonCartPublicKeyOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrdersOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonSubscriptionPayloadOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.ecom.array.RadonShippingOptionsOutputWrapper;
import com.samsung.ecom.net.radon.api.request.common.RadonRequestPayload;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Radon endpoints that read carts, orders, inventory and stores, authenticate, or remove cart
 * items; served by RadonServerProvider with automatic retry. Same conventions as
 * CartOrderService: API version as first path segment, signed radon headers, country code in the
 * "x-radon-country" header (left out when null).
 */
public interface StoreInventoryService {

    /**
     * Posts the login payload and parses the answer into EcomAuthResponsePayload. authenticateV2
     * posts to the same path with the country header added.
     */
    @POST("{version}/auth")
    Call<RadonResponsePayload<EcomAuthResponsePayload>> authenticate(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomAuthRequestPayload> body);

    @POST("{version}/auth")
    Call<RadonResponsePayload<EcomAuthResponsePayload>> authenticateV2(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomAuthRequestPayload> body);

    /**
     * Exchanges the refresh payload for a new EcomAuthResponsePayload, the same type that
     * authenticate returns.
     */
    @POST("{version}/auth/refresh")
    Call<RadonResponsePayload<EcomAuthResponsePayload>> refreshAuth(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomAuthRefreshRequestPayload> body);

    @POST("{version}/auth/refresh")
    Call<RadonResponsePayload<EcomAuthResponsePayload>> refreshAuthV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<EcomAuthRefreshRequestPayload> body);

    /**
     * A GET with no body. The key comes back inside RadonCartPublicKeyOutputWrapper, and the
     * ForCountry form adds only the country header.
     */
    @GET("{version}/carts/public-key")
    Call<RadonResponsePayload<RadonCartPublicKeyOutputWrapper>> getCartPublicKey(@Path("version") String version,
            @HeaderMap Map<String, String> headers);

    @GET("{version}/carts/public-key")
    Call<RadonResponsePayload<RadonCartPublicKeyOutputWrapper>> getCartPublicKeyForCountry(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Reads the cart by id. Retrofit percent-encodes cartId within its segment, so an id such as a
     * b is sent as a%20b.
     */
    @GET("{version}/carts/{cartId}")
    Call<RadonResponsePayload<EcomShoppingCart>> getShoppingCart(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    @GET("{version}/carts/{cartId}")
    Call<RadonResponsePayload<EcomShoppingCart4>> getShoppingCartV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Deletes the whole cart. The answer is an EcomApiStatus rather than a cart.
     */
    @DELETE("{version}/carts/{cartId}")
    Call<RadonResponsePayload<EcomApiStatus>> deleteShoppingCart(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId);

    @DELETE("{version}/carts/{cartId}")
    Call<RadonResponsePayload<EcomApiStatus>> deleteShoppingCartV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Removes one top-level item and returns the updated cart.
     */
    @DELETE("{version}/carts/{cartId}/line-items/{itemId}")
    Call<RadonResponsePayload<EcomShoppingCart>> deleteCartLineItem(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("cartId") String cartId, @Path("itemId") String itemId);

    @DELETE("{version}/carts/{cartId}/line-items/{itemId}")
    Call<RadonResponsePayload<EcomShoppingCart4>> deleteCartLineItemV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("itemId") String itemId);

    /**
     * Removes subItemId found under itemId in cartId. All three ids fill their own path segments,
     * and none may be null.
     */
    @DELETE("{version}/carts/{cartId}/line-items/{itemId}/line-items/{subItemId}")
    Call<RadonResponsePayload<EcomShoppingCart>> deleteCartSubLineItem(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("itemId") String itemId,
            @Path("subItemId") String subItemId);

    @DELETE("{version}/carts/{cartId}/line-items/{itemId}/line-items/{subItemId}")
    Call<RadonResponsePayload<EcomShoppingCart4>> deleteCartSubLineItemV4(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId,
            @Path("itemId") String itemId, @Path("subItemId") String subItemId);

    @HTTP(method = "DELETE", path = "{version}/carts/{cartId}/line-items", hasBody = true)
    Call<RadonResponsePayload<EcomShoppingCart>> deleteCartLineItems(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<RadonCartLineItemIds> body);

    @HTTP(method = "DELETE", path = "{version}/carts/{cartId}/line-items", hasBody = true)
    Call<RadonResponsePayload<EcomShoppingCart4>> deleteCartLineItemsV4(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Body RadonRequestPayload<RadonCartLineItemIdsV4> body);

    /**
     * Removes several children of itemId with the same DELETE-with-body form. There is only a V4
     * form, which returns EcomShoppingCart4.
     */
    @HTTP(method = "DELETE", path = "{version}/carts/{cartId}/line-items/{itemId}/line-items", hasBody = true)
    Call<RadonResponsePayload<EcomShoppingCart4>> deleteMultipleChildLineItems(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers, @Path("cartId") String cartId,
            @Path("itemId") String itemId, @Body RadonRequestPayload<RadonMultipleChildLineItem> body);

    /**
     * The coupon code is a path segment, so Retrofit encodes reserved characters in it. A code
     * such as A/B is sent as A%2FB instead of splitting the path.
     */
    @DELETE("{version}/carts/{cartId}/promo-codes/{couponCode}")
    Call<RadonResponsePayload<EcomShoppingCart4>> removePromoCode(@Header("x-radon-country") String country, @Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId, @Path("couponCode") String couponCode);

    /**
     * Reads the value that CartOrderService.setShippingMethod writes, in the same
     * EcomShippingMethod form.
     */
    @GET("{version}/carts/{cartId}/shipping-method")
    Call<RadonResponsePayload<EcomShippingMethod>> getShippingMethod(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Lists the shipping choices for the cart, wrapped in RadonShippingOptionsOutputWrapper.
     */
    @GET("{version}/carts/{cartId}/shipping-options")
    Call<RadonResponsePayload<RadonShippingOptionsOutputWrapper>> getShippingOptions(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("cartId") String cartId);

    /**
     * Lists orders with no id or filter parameter; only the headers and, in the ForCountry form,
     * the country vary.
     */
    @GET("{version}/orders")
    Call<RadonResponsePayload<RadonOrdersOutputWrapper>> getOrders(@Path("version") String version, @HeaderMap Map<String, String> headers);

    @GET("{version}/orders")
    Call<RadonResponsePayload<RadonOrdersOutputWrapper>> getOrdersForCountry(@Header("x-radon-country") String country,
            @Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * Reads one order as EcomOrderContainer, the same type the order-changing calls in
     * CartOrderService return.
     */
    @GET("{version}/orders/{orderId}")
    Call<RadonResponsePayload<EcomOrderContainer>> getOrder(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Path("orderId") String orderId);

    /**
     * Gets the dates for a placed order by id. getInventoryAvailableDeliveryDates returns the same
     * result type from criteria in a body.
     */
    @GET("{version}/orders/{orderId}/delivery-dates")
    Call<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> getOrderAvailableDeliveryDates(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    /**
     * The order and shipment ids each fill a path segment. The label comes back as
     * EcomShipmentLabelPayload.
     */
    @GET("{version}/orders/{orderId}/shipments/{shipmentId}/label")
    Call<RadonResponsePayload<EcomShipmentLabelPayload>> getShipmentLabel(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Path("orderId") String orderId, @Path("shipmentId") String shipmentId);

    /** The search criteria travel in the signed JSON body, hence POST. */
    @POST("{version}/inventory/delivery-dates")
    Call<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> getInventoryAvailableDeliveryDates(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<RadonInventoryAvailableDeliveryDatesParamsPayload> body);

    /** The search criteria travel in the signed JSON body, hence POST. */
    @POST("{version}/inventory/delivery-services")
    Call<RadonResponsePayload<RadonInventoryDeliveryServicesResultPayload>> getInventoryDeliveryServices(@Path("version") String version,
            @HeaderMap Map<String, String> headers, @Body RadonRequestPayload<RadonInventoryDeliveryServicesParamsPayload> body);

    /**
     * The parameter order differs from the other calls: version, then country, then postalCode,
     * then headers. The postal code goes in the path, and a V4 body is still sent.
     */
    @POST("{version}/purchase-flows/city-state-lookup/{postalCode}")
    Call<RadonResponsePayload<EcomPurchaseFlowCityStateLookupResponsePayloadV4>> postCityStateLookupV4(@Path("version") String version,
            @Header("x-radon-country") String country, @Path("postalCode") String postalCode, @HeaderMap Map<String, String> headers,
            @Body RadonRequestPayload<EcomPurchaseFlowCityStateLookupRequestPayloadV4> body);

    /**
     * Reads subscriptions with no id. Cancelling one goes through
     * CartOrderService.cancelSubscription.
     */
    @GET("{version}/subscriptions")
    Call<RadonResponsePayload<RadonSubscriptionPayloadOutputWrapper>> getSubscription(@Path("version") String version,
            @HeaderMap Map<String, String> headers);

    @POST("{version}/stores")
    Call<RadonResponsePayload<EcomInstoreStoreResult>> getAllStores(@Path("version") String version, @HeaderMap Map<String, String> headers);

    /**
     * No model class is given, so Gson parses the data into its generic LinkedTreeMap and callers
     * read fields by key.
     */
    @POST("{version}/stores/validate-pin")
    Call<RadonResponsePayload<LinkedTreeMap>> validatePin(@Path("version") String version, @HeaderMap Map<String, String> headers,
            @Body RadonRequestPayload<EcomValidatePinPayload> body);
}
