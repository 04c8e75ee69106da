/*
 * Runs the individual sync steps the account flow calls. Catalogue, pricing, taxonomy, feed, deal
 * and in-store config refreshes are only posted as request events on an event bus and return at
 * once. Client config, trending searches, wishlist, notify-me, profile and personalised content
 * are suspend calls on the IO dispatcher. The Response-returning calls use invokeRequest and hand
 * the raw Response back, so callers must check isSuccessful themselves. Store ids default to "0"
 * when none is known.
 */
package com.samsung.shop.repositories

import android.util.Log
import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomWishlist
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream
import com.samsung.ecom.net.ecom.api.model.UserProfileRequestPayload
import com.samsung.ecomm.api.krypton.model.FeedInput
import com.samsung.ecomm.api.krypton.model.KryptonFeedSkuObject
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.shop.data.model.NotifyMeRequestPayload
import com.samsung.shop.data.model.NotifyMeResponse
import com.samsung.shop.data.network.AccountApiService
import com.samsung.shop.data.network.ClientConfigApiService
import com.samsung.shop.data.network.EcomApiService
import com.samsung.shop.data.network.SafeApiRequest
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.helpers.TrendingSuggestionsDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.TrendingSuggestions
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogHolidayDealsRequestEvent
import com.sec.android.milksdk.core.net.krypton.event.KryptonCatalogSyncRequestEvent
import com.sec.android.milksdk.core.net.krypton.event.KryptonInstoreConfigRequestEvent
import com.sec.android.milksdk.core.net.krypton.event.KryptonPricingSyncRequestEvent
import com.sec.android.milksdk.core.net.krypton.event.KryptonTaxonomyRequestEvent
import com.sec.android.milksdk.core.net.krypton.event.FeedCardsRequestEvent
import com.sec.android.milksdk.core.platform.EventBus2
import com.sec.android.milksdk.util.DeviceUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/**
 * The sync steps the account engine runs on app start, on a store change and after
 * re-authentication: the store's client config, the catalogue, pricing, categories and deals
 * (requested from the milksdk catalogue engine on its event bus), and the user's wishlist,
 * notify-me subscriptions, profile and personalised content (from the commerce backend).
 */
class UserAccountSyncRepository(
    val ecommApiService: EcomApiService,
    val ecommPublicApiService: AccountApiService,
    val clientConfigApiService: ClientConfigApiService
) : SafeApiRequest() {

    /**
     * Every event-style sync in this class is posted here; nothing waits for or reads a reply.
     */
    private val eventBus = EventBus2()

    suspend fun fetchClientConfig(countryCode: String, storeId: String?) {
        // Builds a fresh AppStartRepository on the same client config service for each call; a
        // null store id is sent as "0".
        AppStartRepository(clientConfigApiService).getClientConfig(countryCode, storeId ?: "0")
    }

    fun syncStoreData(storeId: String?, userId: String?, deviceId: String?) {
        // Posts a taxonomy request tagged with the store id as its site id.
        eventBus.post(KryptonTaxonomyRequestEvent().apply { siteId = storeId })
    }

    fun syncPricingAndCatalog() {
        // Posts the catalogue request before the pricing request.
        getCatalog()
        getPricing()
    }

    fun syncProductCarousel() {
        eventBus.post(FeedCardsRequestEvent())
    }

    fun syncCategories() {
        // Same event as syncStoreData, but without a site id.
        eventBus.post(KryptonTaxonomyRequestEvent())
    }

    fun syncStoreConfig() {
        eventBus.post(KryptonInstoreConfigRequestEvent())
    }

    fun getCatalog() {
        eventBus.post(KryptonCatalogSyncRequestEvent())
    }

    fun getPricing() {
        eventBus.post(KryptonPricingSyncRequestEvent())
    }

    fun getHolidayDeals() {
        eventBus.post(KryptonCatalogHolidayDealsRequestEvent())
    }

    /** The colour map comes with the catalogue. */
    fun getColorMap() {
        // Posts a full catalogue sync request, the same as getCatalog.
        getCatalog()
    }

    /** The active account's store's trending search keywords, kept for the search screen (kept as they were when the call fails). */
    suspend fun getTrendingSuggestions(): Unit = withContext(Dispatchers.IO) {
        // Falls back to store "0" when no account is active.
        val storeId = AccountStateHelper.activeAccountHolder.getAccount()?.storeId ?: "0"
        // Only IOException is caught and logged; other exceptions reach the caller.
        try {
            val response = invokeRequest { ecommApiService.getTrendingSuggestions(EcomAPIVersion.API_VERSION_1.toString(), storeId) }
            // An unsuccessful response leaves the saved suggestions as they were.
            if (response.isSuccessful) {
                // Each keyword and its frequency become a new row with a null id; a null body
                // saves an empty list.
                TrendingSuggestionsDbHelper.getInstance().saveSuggestions(
                    response.body().orEmpty().map { TrendingSuggestions(null, it.key, it.frequency) })
            }
        } catch (e: IOException) {
            Log.e(LogTags.sync, "trending suggestions not fetched", e)
        }
    }

    suspend fun fetchWishlist(): Response<List<EcomWishlist>> = withContext(Dispatchers.IO) {
        // Returns the raw Response, error or not, for the caller to inspect.
        invokeRequest { ecommApiService.getWishlist(EcomAPIVersion.API_VERSION_1.toString()) }
    }

    suspend fun addToWishlist(items: List<EcomWishlistUpstream>): Response<List<EcomWishlist>> = withContext(Dispatchers.IO) {
        // Sends all items in one request.
        invokeRequest { ecommApiService.addWishlist(EcomAPIVersion.API_VERSION_1.toString(), items) }
    }

    suspend fun deleteWishlistItems(items: List<EcomWishlistDelete>): Response<Any> = withContext(Dispatchers.IO) {
        invokeRequest { ecommApiService.deleteWishlist(EcomAPIVersion.API_VERSION_1.toString(), items) }
    }

    suspend fun notifyMe(payload: NotifyMeRequestPayload, type: String): Response<NotifyMeResponse> = withContext(Dispatchers.IO) {
        // Same endpoint that ProductDetailRepository.subscribeInStock uses, but here the raw
        // Response is returned instead of a state.
        invokeRequest { ecommApiService.notifyMe(EcomAPIVersion.API_VERSION_1.toString(), type, payload) }
    }

    suspend fun updateUserProfile(payload: UserProfileRequestPayload): Response<Any> = withContext(Dispatchers.IO) {
        invokeRequest { ecommApiService.updateUserProfile(EcomAPIVersion.API_VERSION_1.toString(), payload) }
    }

    /** This app's id, which the feed is personalised for. */
    fun getDeviceIdentifier(): String = DeviceUtils2.getUniqueAppId()

    /** The tree keeps no record of the models the user owns: none. */
    fun getOwnedModels(): List<KryptonFeedSkuObject> = emptyList()

    /** The tree keeps no record of registered models: none. */
    fun getRegisteredModels(): List<KryptonFeedSkuObject> = emptyList()

    suspend fun getPersonalizedContent(input: FeedInput, storeId: String?): List<PersonalizedDataItem>? = withContext(Dispatchers.IO) {
        // Only the body is kept, and a missing body gives null; the store id is passed through,
        // null included.
        invokeRequest { ecommPublicApiService.getPersonalizedContent(EcomAPIVersion.API_VERSION_1.toString(), input, storeId) }.body()
    }
}
