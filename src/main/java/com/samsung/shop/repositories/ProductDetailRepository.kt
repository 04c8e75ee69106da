/*
 * Fetches and shapes the product detail page's server data and keeps its small preferences. Each
 * fetch switches to the IO dispatcher and goes through apiRequest from SafeApiRequest. List
 * answers with no body become empty lists, while product and exchange answers with no body throw
 * IOException. Both exchange paths build an ExchangeRequestPayload from device details and funnel
 * through one private exchange call, which may stamp the product price onto the answer. Offer
 * requests carry the active account's store id, read at call time.
 */
package com.samsung.shop.repositories

import com.google.gson.Gson
import com.samsung.ecom.net.ecom.EcomAPIVersion
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload
import com.samsung.shop.data.model.NotifyMeRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeDeviceInfo
import com.samsung.shop.data.model.pdp.ExchangeDeviceOfferRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeDeviceOfferResponse
import com.samsung.shop.data.model.pdp.ExchangeInfoResponse
import com.samsung.shop.data.model.pdp.ExchangeOfferRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeRequestPayload
import com.samsung.shop.data.model.pdp.ExchangeStepsData
import com.samsung.shop.data.model.pdp.ProductExchangeDeviceInfo
import com.samsung.shop.data.model.pdp.TradeInOfferResponse
import com.samsung.shop.data.model.pdp.response.AddOnProductsResponse
import com.samsung.shop.data.network.AccountApiService
import com.samsung.shop.data.network.ApiException
import com.samsung.shop.data.network.EcomApiService
import com.samsung.shop.data.network.SafeApiRequest
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.net.ecom.EcomAsyncComponent
import com.sec.android.milksdk.core.util.ConfigStore
import com.sec.android.milksdk.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The product detail page's data: the product and its family from the syndication API, delivery
 * and exchange serviceability for a pincode, exchange and trade-in offers, add-ons, terms, the
 * in-stock subscription and the page's saved preferences. Calls run on the IO dispatcher; a failed
 * response throws (ApiException or IOException) as SafeApiRequest does.
 */
class ProductDetailRepository(
    val ecomApiService: EcomApiService,
    val accountApiService: AccountApiService
) : SafeApiRequest() {

    /**
     * Version string sent to every endpoint here except the product and add-on lookups, which use
     * version 4.
     */
    private val v1 = EcomAPIVersion.API_VERSION_1.toString()

    /**
     * The configured country, lowercased, or "IN" when none is set; "IN" becomes "in".
     */
    private fun country() = ConfigStore.getInstance().getString("country", "IN").lowercase()

    /** The products of the given skus (comma separated), with their promotions and attributes expanded. */
    suspend fun fetchProducts(agent: String?, userAgent: String?, skus: List<String>): EcomSyndicateLinearResponsePayload =
        withContext(Dispatchers.IO) {
            // A missing body is turned into an IOException, so callers always get a payload or an
            // exception.
            apiRequest {
                ecomApiService.getSyndicateLinear(
                    country(), EcomAPIVersion.API_VERSION_4.toString(), agent, userAgent,
                    skus.joinToString(","), EcomAsyncComponent.SYNDICATE_COMPONENT
                )
            }.body() ?: throw IOException("no products")
        }

    /** The add-ons, gifts, care plans and buy-back offers of the given skus. */
    suspend fun fetchAddOnProducts(agent: String?, userAgent: String?, skus: List<String>): AddOnProductsResponse? =
        withContext(Dispatchers.IO) {
            // Unlike fetchProducts, a missing body here gives null.
            apiRequest {
                ecomApiService.getAddOnProducts(country(), EcomAPIVersion.API_VERSION_4.toString(), agent, userAgent, skus.joinToString(","))
            }.body()
        }

    /** Delivery and exchange serviceability of the skus at the pincode. */
    suspend fun fetchServiceability(
        agent: String?,
        userAgent: String?,
        skus: List<String>,
        pincode: String
    ): List<EcomServiceabilityResponsePayload> = withContext(Dispatchers.IO) {
        // A null body becomes an empty list; the third request field is always sent as null.
        apiRequest {
            ecomApiService.getServiceability(v1, agent, userAgent, ServiceabilityRequestPayload(skus, pincode, null))
        }.body().orEmpty()
    }

    /** The exchange offers for the device of the given IMEI (its brand, name and variants). */
    suspend fun fetchDeviceOffers(
        agent: String?,
        userAgent: String?,
        pincode: String?,
        offerIds: List<String>,
        sku: String?,
        imei: String?
    ): List<ExchangeDeviceOfferResponse> = withContext(Dispatchers.IO) {
        // The offer ids are copied into a mutable list for the payload, and the store id is null
        // when no account is active.
        apiRequest {
            ecomApiService.getExchangeDeviceOffers(
                v1, agent, userAgent,
                ExchangeDeviceOfferRequestPayload(pincode, offerIds.toMutableList(), sku, imei, storeId())
            )
        }.body().orEmpty()
    }

    /**
     * Opens an exchange of the device for each offer and gives the priced answers, each carrying
     * the product's price for its final amount.
     */
    suspend fun fetchExchangeOffers(
        agent: String?,
        userAgent: String?,
        pincode: String?,
        offerIds: List<String>,
        deviceId: String,
        sku: String,
        productPrice: String,
        exchangeDeviceInfo: ProductExchangeDeviceInfo
    ): MutableList<ExchangeInfoResponse> = withContext(Dispatchers.IO) {
        // The device details are converted once and shared by every offer's request.
        val deviceInfo = toDeviceInfo(exchangeDeviceInfo)
        // One createExchange call per offer id, made one after another in list order. If any call
        // throws, the whole fetch throws and the earlier answers are lost. No offer ids give an
        // empty list with no call.
        offerIds.map { offerId ->
            exchange(agent, userAgent, ExchangeRequestPayload(deviceId, offerId, pincode, sku, deviceInfo), productPrice)
        }.toMutableList()
    }

    /** The trade-in offers (devices with their value per condition) for the product at the pincode. */
    suspend fun fetchTradeInOffers(
        agent: String?,
        userAgent: String?,
        pincode: String?,
        sku: String?
    ): List<TradeInOfferResponse> = withContext(Dispatchers.IO) {
        // Sends the pincode, sku and active account's store id; a null body gives an empty list.
        apiRequest {
            ecomApiService.getTradeInOffers(v1, agent, userAgent, ExchangeOfferRequestPayload(pincode, sku, storeId()))
        }.body().orEmpty()
    }

    /** Opens the trade-in of the chosen device in the chosen condition and gives its priced answer. */
    suspend fun fetchExchangeInfoList(
        agent: String?,
        userAgent: String?,
        tradeInDeviceId: String,
        productSku: String,
        pincode: String?,
        tradeInCondition: String?,
        tradeInOffer: TradeInOfferResponse
    ): MutableList<ExchangeInfoResponse> = withContext(Dispatchers.IO) {
        // Unlike toDeviceInfo, this sets no IMEI: the device comes from the chosen trade-in offer
        // and the condition from the shopper's pick.
        val deviceInfo = ExchangeDeviceInfo().apply {
            brand = tradeInOffer.brand
            category = tradeInOffer.category
            name = tradeInOffer.name
            series = tradeInOffer.series
            variant = tradeInOffer.variant
            productCondition = tradeInCondition
        }
        // Always exactly one answer, wrapped in a list so callers can treat it like
        // fetchExchangeOffers; the null price leaves the server's total untouched.
        mutableListOf(
            exchange(
                agent, userAgent,
                ExchangeRequestPayload(tradeInDeviceId, tradeInOffer.offer_id, pincode, productSku, deviceInfo),
                null
            )
        )
    }

    /**
     * Shared by both exchange paths: creates the exchange on the server and, when a price is
     * given, overrides the answer's total price.
     */
    private suspend fun exchange(
        agent: String?,
        userAgent: String?,
        payload: ExchangeRequestPayload,
        productPrice: String?
    ): ExchangeInfoResponse {
        // No body throws IOException, which ends the calling fetch.
        val response = apiRequest { ecomApiService.createExchange(v1, agent, userAgent, payload) }.body()
            ?: throw IOException("no exchange")
        // The price string is parsed as a float: "24999.00" sets 24999.0, while null or text such
        // as "Rs 24,999" leaves the server's value.
        productPrice?.toFloatOrNull()?.let { response.productTotalPrice = it }
        return response
    }

    /**
     * Copies the exchange form's fields into the request model; the chosen variant becomes the
     * variant field, and the IMEI is carried over.
     */
    private fun toDeviceInfo(info: ProductExchangeDeviceInfo) = ExchangeDeviceInfo().apply {
        brand = info.brand
        category = info.category
        imei = info.imei
        name = info.name
        series = info.series
        variant = info.selectedVariant
        productCondition = info.productCondition
    }

    /** The terms of the given kind (samsung_care, buy_back). */
    suspend fun fetchTnC(type: String): List<EcomSamsungCarePremiumCareTnc> = withContext(Dispatchers.IO) {
        // Terms come from the account API, not the commerce one; a null body gives an empty list.
        apiRequest { accountApiService.getTnc(v1, type) }.body().orEmpty()
    }

    /** How many shoppers viewed the product lately, or null when the server does not say. */
    suspend fun fetchProductViewCount(sku: String): Int? = withContext(Dispatchers.IO) {
        (apiRequest { ecomApiService.getProductViewCount(v1, sku) }.body()?.get("count") as? Number)?.toInt()
    }

    /**
     * Registers the shopper's interest in the product coming back in stock, by the email and the
     * phone number given (else the account's). The answer is SUCCESS, or FAILED with the server's
     * message.
     */
    suspend fun subscribeInStock(
        productSku: String,
        agent: String?,
        registeredEmailPhoneNumber: Pair<String?, String?>,
        activeAccount: Accounts?,
        type: String = "in_stock"
    ): ApiRequestState = withContext(Dispatchers.IO) {
        // Each contact field prefers the value given and falls back to the active account's; with
        // neither, that field is sent as null. The agent goes into firebase_id.
        val payload = NotifyMeRequestPayload(
            email = registeredEmailPhoneNumber.first ?: activeAccount?.email,
            mobile = registeredEmailPhoneNumber.second ?: activeAccount?.mobile,
            product = productSku,
            firebase_id = agent
        )
        // Failures are folded into the returned state instead of being thrown. An ApiException
        // keeps its message for display, and any other exception gives FAILED with no message.
        try {
            val response = apiRequest { ecomApiService.notifyMe(v1, type, payload) }
            // A success carries the response body, which may be null.
            ApiRequestState(UIState.SUCCESS, data = response.body())
        } catch (e: ApiException) {
            ApiRequestState(UIState.FAILED, errorMsg = e.message, e = e)
        } catch (e: Exception) {
            ApiRequestState(UIState.FAILED, e = e)
        }
    }

    /** The steps shown for an instant and a deferred exchange (set by the start-client config). */
    fun getExchangeStepsData(): ExchangeStepsData =
        Gson().fromJson(Prefs.getString("exchange_steps_data", DEFAULT_EXCHANGE_STEPS), ExchangeStepsData::class.java)

    /**
     * Writes on the IO dispatcher; getPreference reads the same keys synchronously and gives null
     * for an unset key.
     */
    suspend fun savePreference(key: String, value: String) = withContext(Dispatchers.IO) {
        Prefs.putString(key, value)
    }

    fun getPreference(key: String): String? = Prefs.getString(key, null)

    /**
     * Read from the active account at each call, so a store change applies to the next request.
     */
    private fun storeId(): String? = com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder.getAccount()?.storeId

    companion object {
        /**
         * Fallback JSON for getExchangeStepsData when "exchange_steps_data" is unset: three steps
         * for the instant exchange and three for the deferred one, each with a step number, text
         * and image name.
         */
        private const val DEFAULT_EXCHANGE_STEPS = "{\"instant_steps\":[" +
            "{\"step\":\"1\",\"desc\":\"Enter your device details and pick the exchange offer\",\"image\":\"exchange_step_details\"}," +
            "{\"step\":\"2\",\"desc\":\"The exchange value comes off your order at once\",\"image\":\"exchange_step_discount\"}," +
            "{\"step\":\"3\",\"desc\":\"Hand over your old device when the new one is delivered\",\"image\":\"exchange_step_pickup\"}]," +
            "\"deferred_steps\":[" +
            "{\"step\":\"1\",\"desc\":\"Enter your device details and pick the exchange offer\",\"image\":\"exchange_step_details\"}," +
            "{\"step\":\"2\",\"desc\":\"Hand over your old device after the new one is delivered\",\"image\":\"exchange_step_pickup\"}," +
            "{\"step\":\"3\",\"desc\":\"The exchange value is paid to you once the device is checked\",\"image\":\"exchange_step_discount\"}]}"
    }
}
