/*
 * Declares the commerce endpoints as Retrofit suspend calls, grouped by flow. The groups are OTP
 * and EPP sign-in, referral OTP, JWT decode and issue, cart, coupons, wishlist, notify-me,
 * profile, redemption and the product detail page. Every call runs through the shared client that
 * RepositoryModule builds. That client replaces scheme, host and port, and adds the active
 * account's token only when the request does not already carry EcomApiRequest.HEADER_JWT. Calls
 * return Response<T>, so callers read the HTTP status themselves.
 */
package com.samsung.shop.data.network

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4
import com.samsung.ecom.net.ecom.api.model.EcomWishlist
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream
import com.samsung.ecom.net.ecom.api.model.UserProfileRequestPayload
import com.samsung.shop.data.model.NotifyMeRequestPayload
import com.samsung.shop.data.model.NotifyMeResponse
import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload
import com.samsung.shop.data.model.common.GetStoresRequestPayload
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import com.samsung.shop.data.network.response.DecodeJwtResponse
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeDeviceOfferRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeDeviceOfferResponse
import com.samsung.shop.data.model.pdp.ExchangeInfoResponse
import com.samsung.shop.data.model.pdp.ExchangeOfferRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeRequestPayload
import com.samsung.shop.data.model.pdp.TradeInOfferResponse
import com.samsung.shop.data.model.pdp.response.AddOnProductsResponse
import com.samsung.shop.data.model.trending.TrendingSuggestionsModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The commerce API as the shop's account engine calls it (the caller's JWT goes in the x-ecom-jwt
 * header, added by the client that RepositoryModule builds). The first path segment is the API
 * version.
 */
interface EcomApiService {

    /**
     * initOtp and verifyOtp use the same request and response types as the EPP calls below. One
     * payload object serves both flows; only the path differs.
     */
    @POST("{version}/otp/init")
    suspend fun initOtp(@Path("version") version: String, @Body payload: EcomOtpInitRequestPayload): Response<EcomOtpInitResponse>

    @POST("{version}/otp/verify")
    suspend fun verifyOtp(@Path("version") version: String, @Body payload: EcomOtpVerifyRequestPayload): Response<EcomOtpVerifyResponse>

    /**
     * Takes its own request payload but answers with the same EcomOtpVerifyResponse type as
     * verifyOtp, so both results can be handled by one path.
     */
    @POST("{version}/otp/number-verify")
    suspend fun verifyOtpNumber(@Path("version") version: String, @Body payload: EcomOtpNumberVerifyRequestPayload): Response<EcomOtpVerifyResponse>

    /**
     * Identical in types to initOtp; the only difference is the epp/ prefix in the path.
     */
    @POST("{version}/epp/otp/init")
    suspend fun initEppLogin(@Path("version") version: String, @Body payload: EcomOtpInitRequestPayload): Response<EcomOtpInitResponse>

    @POST("{version}/epp/otp/verify")
    suspend fun verifyEppOtp(@Path("version") version: String, @Body payload: EcomOtpVerifyRequestPayload): Response<EcomOtpVerifyResponse>

    /**
     * The referral flow sends on otp/send, a different path from otp/init, and gets its own
     * response payload type.
     */
    @POST("{version}/otp/send")
    suspend fun sendReferralOtp(@Path("version") version: String, @Body payload: EcomOtpSendRequestPayload): Response<EcomOtpSendResponsePayload>

    /**
     * Retrofit URL-encodes path values by default. An identityId containing a slash is therefore
     * sent as %2F and stays one segment.
     */
    @POST("{version}/identities/{identityId}/otp/validate")
    suspend fun validateReferralOtp(
        @Path("version") version: String,
        @Path("identityId") identityId: String,
        @Body payload: EcomOtpValidateRequestPayload
    ): Response<EcomOtpValidateResponsePayload>

    /**
     * Carries nothing beyond the version. The request names no account except through headers the
     * shared client adds.
     */
    @GET("{version}/referrals/status")
    suspend fun getReferralStatus(@Path("version") version: String): Response<EcomReferralStatusResultPayload>

    /**
     * A POST with a body, although it returns stores. The request payload is written to JSON by
     * the Gson converter.
     */
    @POST("{version}/identity/stores")
    suspend fun getStores(@Path("version") version: String, @Body payload: GetStoresRequestPayload): Response<GetStoresResponsePayLoad>

    /**
     * Two decodeJwt overloads share this path, told apart by parameter type. This one sends the
     * token inside a JSON payload and returns the ecom payload type. The header overload sends no
     * body and returns DecodeJwtResponse.
     */
    @POST("{version}/jwt/decode")
    suspend fun decodeJwt(@Path("version") version: String, @Body payload: EcomDeecodeJwtRequestPayload): Response<EcomDecodeJwtResponsePayload>

    /** Decodes the JWT given in the header (the account's own). */
    @POST("{version}/jwt/decode")
    suspend fun decodeJwt(@Path("version") version: String, @Header("x-ecom-jwt") jwt: String?): Response<DecodeJwtResponse>

    /**
     * When no account holds a token yet, the interceptor sends this call without the JWT header. A
     * 401 here then does not trigger re-authentication.
     */
    @POST("{version}/sso/auth")
    suspend fun generateJwtToken(@Path("version") version: String, @Body payload: SSOAuthRequestPayload): Response<SSOAuthResponsePayload>

    /**
     * With a null contentType, Retrofit omits content_type, and the request has no query string.
     */
    @GET("{version}/landing-data")
    suspend fun getLandingData(@Path("version") version: String, @Query("content_type") contentType: String?): Response<EcomLandingDataResponse>

    /**
     * The Boolean is sent as text. For example, getCart("v4", "abc", true) requests
     * v4/carts/abc?live_data=true.
     */
    @GET("{version}/carts/{cartId}")
    suspend fun getCart(@Path("version") version: String, @Path("cartId") cartId: String, @Query("live_data") liveData: Boolean): Response<EcomShoppingCart4>

    @POST("{version}/carts")
    suspend fun addToCart(@Path("version") version: String, @Body payload: EcomShoppingCartServicePayloadV4?): Response<EcomShoppingCart4>

    /**
     * The payload is typed Any. Gson serializes it by looking up the adapter for its runtime
     * class, so any model object can be posted here.
     */
    @POST("{version}/coupons")
    suspend fun getCoupons(@Path("version") version: String, @Body payload: Any): Response<EcomGetCouponsResponsePayload>

    @GET("{version}/identity/wishlists")
    suspend fun getWishlist(@Path("version") version: String): Response<List<EcomWishlist>>

    @POST("{version}/identity/wishlists")
    suspend fun addWishlist(@Path("version") version: String, @Body items: @JvmSuppressWildcards List<EcomWishlistUpstream>): Response<List<EcomWishlist>>

    @HTTP(method = "DELETE", path = "{version}/identity/wishlists", hasBody = true)
    suspend fun deleteWishlist(@Path("version") version: String, @Body items: @JvmSuppressWildcards List<EcomWishlistDelete>): Response<Any>

    /**
     * The store id is a non-null String here, so store_id is always sent. This differs from the
     * nullable store id on the personalized-content call.
     */
    @GET("{version}/trending-suggestions")
    suspend fun getTrendingSuggestions(@Path("version") version: String, @Query("store_id") storeId: String): Response<List<TrendingSuggestionsModel>>

    /**
     * type travels as a query parameter alongside the JSON body.
     */
    @POST("{version}/notify-me")
    suspend fun notifyMe(@Path("version") version: String, @Query("type") type: String, @Body payload: NotifyMeRequestPayload): Response<NotifyMeResponse>

    /**
     * With Response<Any>, Gson parses any body into generic maps, lists, strings and numbers
     * rather than a model class.
     */
    @POST("{version}/identity/user-profile")
    suspend fun updateUserProfile(@Path("version") version: String, @Body payload: UserProfileRequestPayload): Response<Any>

    @POST("{version}/redemptions/eligibility")
    suspend fun checkPromoEligibility(
        @Path("version") version: String?,
        @Header("x-device-model") deviceModel: String?,
        @Body payload: EcomRedemptionCheckEligibilityRequestPayload?
    ): Response<EcomCheckPromoEligibilityResponsePayload>

    /**
     * Follows the same header and nullability rules as the eligibility call.
     */
    @POST("{version}/redemptions/otp/init")
    suspend fun initRedemptionOtp(
        @Path("version") version: String?,
        @Header("x-device-model") deviceModel: String?,
        @Body payload: EcomRedemptionOtpInitRequestPayload?
    ): Response<EcomRedemptionOtpInitResponsePayload>

    /**
     * Answers with the same payload type as checkPromoEligibility, so the eligibility and the
     * validated result can be read by one handler.
     */
    @POST("{version}/redemptions/otp/validate")
    suspend fun verifyRedemptionOtp(
        @Path("version") version: String?,
        @Header("x-device-model") deviceModel: String?,
        @Body payload: EcomRedemptionOtpValidateRequestPayload?
    ): Response<EcomCheckPromoEligibilityResponsePayload>

    // ---- product detail page ----

    @GET("{country}/{version}/syndicate/products/linear")
    suspend fun getSyndicateLinear(
        @Path("country") country: String, @Path("version") version: String, @Header("x-ecom-agent") agent: String?,
        @Header("User-Agent") userAgent: String?, @Query("ids") ids: String, @Query("components") components: String
    ): Response<EcomSyndicateLinearResponsePayload>

    /**
     * Like the linear syndicate call above, the path starts with {country} before {version}, and
     * both must be given. A non-null User-Agent replaces the one OkHttp would otherwise add. A
     * null one leaves OkHttp's default in place.
     */
    @GET("{country}/{version}/syndicate/products/add-ons")
    suspend fun getAddOnProducts(
        @Path("country") country: String, @Path("version") version: String, @Header("x-ecom-agent") agent: String?,
        @Header("User-Agent") userAgent: String?, @Query("skus") skus: String
    ): Response<AddOnProductsResponse>

    /**
     * Uses the same agent and User-Agent header pair as the syndicate calls, but the path has no
     * {country} segment.
     */
    @POST("{version}/serviceability")
    suspend fun getServiceability(
        @Path("version") version: String, @Header("x-ecom-agent") agent: String?, @Header("User-Agent") userAgent: String?,
        @Body payload: ServiceabilityRequestPayload
    ): Response<List<EcomServiceabilityResponsePayload>>

    /**
     * device-offers answers with a list of offers, while createExchange below answers with a
     * single ExchangeInfoResponse.
     */
    @POST("{version}/exchange/device-offers")
    suspend fun getExchangeDeviceOffers(
        @Path("version") version: String, @Header("x-ecom-agent") agent: String?, @Header("User-Agent") userAgent: String?,
        @Body payload: ExchangeDeviceOfferRequestPayload
    ): Response<List<ExchangeDeviceOfferResponse>>

    @POST("{version}/exchange")
    suspend fun createExchange(
        @Path("version") version: String, @Header("x-ecom-agent") agent: String?, @Header("User-Agent") userAgent: String?,
        @Body payload: ExchangeRequestPayload
    ): Response<ExchangeInfoResponse>

    /**
     * Trade-in offers take ExchangeOfferRequestPayload, a different request type from the
     * device-offers call.
     */
    @POST("{version}/trade-in/offers")
    suspend fun getTradeInOffers(
        @Path("version") version: String, @Header("x-ecom-agent") agent: String?, @Header("User-Agent") userAgent: String?,
        @Body payload: ExchangeOfferRequestPayload
    ): Response<List<TradeInOfferResponse>>

    /**
     * The value type is Any, so Gson parses JSON numbers in this map as Double. A count of 12
     * arrives as 12.0.
     */
    @GET("{version}/products/{sku}/views")
    suspend fun getProductViewCount(@Path("version") version: String, @Path("sku") sku: String): Response<Map<String, Any>>
}
