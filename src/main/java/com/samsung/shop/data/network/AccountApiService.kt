/*
 * Declares Retrofit suspend endpoints for account-side content. Each returns a Response, so a
 * non-2xx answer comes back as a value with its status rather than as an exception. Most paths
 * start with a {version} segment taken from the caller's argument. For example, getTnc("v2", "x")
 * requests v2/tnc?type=x.
 */
package com.samsung.shop.data.network

import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.ecomm.api.krypton.KryptonApi
import com.samsung.ecomm.api.krypton.model.FeedInput
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponInput
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.shop.adapters.epds.EpdsDataModel
import com.samsung.shop.data.model.profile.ProfileSummary
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account-side API of the commerce backend: content cards, the profile summary, terms and
 * conditions, and the signed promotion-coupon lookup.
 */
interface AccountApiService {

    /**
     * The version is fixed in this path, so unlike the other calls it takes no version argument.
     */
    @GET("v1/cards")
    suspend fun getEpdsCards(@Query("card_type") cardType: String): Response<List<EpdsDataModel>>

    @GET("{version}/identity/profile-summary")
    suspend fun getProfileSummary(@Path("version") version: String, @Query("items") items: String): Response<ProfileSummary>

    @GET("{version}/tnc")
    suspend fun getTnc(@Path("version") version: String, @Query("type") type: String): Response<List<EcomSamsungCarePremiumCareTnc>>

    /**
     * storeId may be null. Retrofit leaves out a query parameter whose value is null, so no store
     * parameter is sent at all.
     */
    @POST("{version}/getPersonalizedContent")
    suspend fun getPersonalizedContent(
        @Path("version") version: String,
        @Body input: FeedInput,
        @Query(KryptonApi.KEY_STORE_ID) storeId: String?
    ): Response<List<PersonalizedDataItem>>

    /**
     * A null signature omits the x-ecom-signature header entirely, because Retrofit skips null
     * header values. The app id header is always sent.
     */
    @POST("{version}/promotions/coupons")
    suspend fun getPromotions(
        @Path("version") version: String,
        @Header("x-ecom-app-id") appId: String,
        @Header("x-ecom-signature") signature: String?,
        @Body input: KryptonGetPromoCouponInput?
    ): Response<KryptonGetPromoCouponResponse>
}
