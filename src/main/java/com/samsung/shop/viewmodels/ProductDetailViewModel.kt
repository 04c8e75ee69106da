/*
 * Holds and drives the product page's state. loadProductDetail builds a ProductDetailFamily from
 * the local product database and the repository, then publishes the chosen ProductDetail. Later
 * operations change that detail's sections and publish it again. publishApplicableOffers
 * recomputes the price breakdown and total, so each selection method ends by calling it. The
 * exchange and trade-in screens edit productSectionExchangeEdit, which refreshExchangeSectionIndex
 * copies back into the page's section. hasExchange and hasSelectedTradeInProduct report whether
 * those lateinit fields are set. LiveData is set on the main thread, except in
 * fetchPincodeDeliveryAndExchangeStatus, which posts.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc
import com.samsung.shop.data.model.pdp.ExchangeAccessories
import com.samsung.shop.data.model.pdp.ProductApplicableOffersOrPlans
import com.samsung.shop.data.model.pdp.ProductDetail
import com.samsung.shop.data.model.pdp.ProductDetailFamily
import com.samsung.shop.data.model.pdp.ProductExchangeDeviceInfo
import com.samsung.shop.data.model.pdp.ProductGalaxyAssuredSection
import com.samsung.shop.data.model.pdp.ProductOfferBenefits
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan
import com.samsung.shop.data.model.pdp.ProductSamsungCareSection
import com.samsung.shop.data.model.pdp.ProductSection20KCoupons
import com.samsung.shop.data.model.pdp.ProductSectionDelivery
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.ProductSectionVariant
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.SelectedTradeInProduct
import com.samsung.shop.data.model.pdp.TradeInOfferResponse
import com.samsung.shop.data.model.pdp.TradeInProductCondition
import com.samsung.shop.data.network.ApiException
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.PincodeSource
import com.samsung.shop.utilities.ProductApplicableOffersOrPlansType
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.UIState
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.samsung.shop.viewmodels.addTradeInToOrder as addTradeInToOrderNow
import com.samsung.shop.viewmodels.fetchExchangeOffersInfo as fetchExchangeOffersInfoNow
import com.samsung.shop.viewmodels.subscribeInStockNotification as subscribeInStockNotificationNow
import com.samsung.shop.viewmodels.updateExchangeDeviceInfoInPreference as updateExchangeDeviceInfoInPreferenceNow

/**
 * The state of the product detail page and the screens of its navigation graph (exchange, trade-in,
 * Samsung Care, bottom sheets): the product family and the shown product, delivery and exchange for
 * the pincode, the offers and plans applied and their total, the trade-in selection and the stock
 * alert. Network work runs in viewModelScope through the repository.
 */
class ProductDetailViewModel(val repository: ProductDetailRepository) : ViewModel() {

    /**
     * Tag used by every Log.e call in this class.
     */
    val logTag = "pdp_flow" + ProductDetailViewModel::class.simpleName

    /**
     * Passed with every repository call that takes them; both stay null until setUserAgentAndAgent
     * is called.
     */
    private var agent: String? = null
    private var userAgent: String? = null
    /**
     * Base parameters copied into every logEvent call; setEventParams replaces the whole map.
     */
    private var eventParams: HashMap<String, Any> = HashMap()
    /**
     * Sent as notify_mode with the stock-alert event; null until setNotifyModeType is called.
     */
    private var notifyModeType: String? = null
    private var linkPhoneInProgress = false
    /**
     * Set when a phone link starts and cleared only by applyTwentyKCoupon, so it stays true after
     * setLinkPhoneInProgress(false) until the coupon is applied.
     */
    private var twentyKCouponPending = false
    /**
     * The family that loadProductDetail builds. Variant changes look up ready details here, and
     * delivery checks use all of its skus. It stays null until the first load succeeds, and the
     * delivery check returns early while it is null.
     */
    private var productDetailFamily: ProductDetailFamily? = null
    /**
     * All trade-in offers of the product; every trade-in grouping and match filters this list. A
     * failed fetch leaves the old list in place, and clearSelections empties it.
     */
    private var tradeInOffers: List<TradeInOfferResponse> = emptyList()
    /**
     * Must be set by setSelectedTradeInProduct before tradeInOffer, tradeInAccessoriesByName or
     * getTradeInAccessoriesByBrand is read. The other trade-in methods check
     * hasSelectedTradeInProduct first.
     */
    private lateinit var selectedTradeIn: SelectedTradeInProduct

    /**
     * Page load state: LOADING when a load starts, then SUCCESS or FAILED.
     */
    val uiStateLiveData = MutableLiveData<UIState>()
    /**
     * The shown detail. It changes to a family member on variant change, is set again after
     * section updates so observers redraw, and is null after resetProductDetail.
     */
    val productDetailLiveData = MutableLiveData<ProductDetail?>()
    /**
     * Price breakdown rebuilt by publishApplicableOffers; promoCodes and addOnChildSkus read its
     * latest value.
     */
    val applicableOffersLiveData = MutableLiveData<ArrayList<ProductApplicableOffersOrPlans>>()
    val exchangeOffersState = MutableLiveData<ApiRequestState>()
    /**
     * Delivery check state; on success its data is the pincode that was checked.
     */
    val deliveryDetailsState = MutableLiveData<ApiRequestState>()
    /**
     * Internal rather than private, so code elsewhere in the module can write it, while screens
     * read the read-only exchangeUiState.
     */
    internal val _exchangeUiState = MutableLiveData<UIState>()
    val exchangeUiState: LiveData<UIState> get() = _exchangeUiState
    /**
     * Backing field of deliveryState; addTradeInToOrder sets it to LOADING before the order call
     * starts.
     */
    internal val _deliveryState = MutableLiveData<UIState>()
    /** The trade-in being added to the order; a screen clears it once it has acted on it. */
    val deliveryState: MutableLiveData<UIState> get() = _deliveryState
    /** The exchange device offers for an IMEI, or the trade-in offers of the product. */
    val accessoriesData = MutableLiveData<ApiRequestState>()
    /** The exchange serviceability of the pincode entered on the exchange screen. */
    val detailsUiState = MutableLiveData<UIState>()
    /** The trade-in serviceability of the pincode. */
    val statusLiveData = MutableLiveData<ApiRequestState>()
    /**
     * Set when setSelectedTradeInProduct finds a matching offer; observers keep the previous offer
     * when nothing matches.
     */
    val tradeInOfferLiveData = MutableLiveData<TradeInOfferResponse>()
    /**
     * Set only when the repository returns a non-null count.
     */
    val productViewCountLiveData = MutableLiveData<Int>()
    /**
     * Private and mutable; screens get the read-only view through getPremiumCareTncLiveData.
     */
    private val premiumCareTncLiveData = MutableLiveData<List<EcomSamsungCarePremiumCareTnc>>()

    /** The product the page was opened for. */
    lateinit var primarySKUProduct: Product
        /**
         * Assigned in buildFamily on the IO dispatcher. onVariantChanged reads its productId, so a
         * load must have reached buildFamily first.
         */
        private set

    /** The copy of the exchange section the exchange and trade-in screens edit. */
    lateinit var productSectionExchangeEdit: ProductSectionExchange
        /**
         * Assigned by setProductSectionExchange; hasExchange reports whether that has happened.
         */
        private set

    /** The offers and benefits the offers bottom sheet lists. */
    var offersAndBenefits: List<ProductOfferBenefits>? = null
        private set

    /**
     * Starts from the saved preference, or empty if none is saved, and changes only through
     * updatePincode. savePincode is a separate step that persists it.
     */
    var pincode: String = Prefs.getString(PINCODE_KEY, "") ?: ""
        private set

    /**
     * Always the current LiveData value, so it is null before a load and after resetProductDetail.
     */
    val productDetail: ProductDetail? get() = productDetailLiveData.value

    val selectedTradeInProduct: SelectedTradeInProduct get() = selectedTradeIn

    val samsungCareSection: ProductSamsungCareSection?
        get() = productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE)
            as? ProductSamsungCareSection

    val samsungCarePlans: List<ProductSamsungCarePlan>? get() = productDetail?.getSamsungCarePlans()

    /** The exchange chosen for the order, if any. */
    val exchangeId: String? get() = productDetail?.getExchangePlanSelected()?.exchangeId

    /** The coupon codes of the offers applied. */
    val promoCodes: List<String>
        get() = applicableOffersLiveData.value.orEmpty().filter { it.isApplied }.flatMap { it.couponCodes.orEmpty() }

    /** The skus added with the product: care plan, accessories, gifts and buy-back. */
    val addOnChildSkus: List<String>
        get() = applicableOffersLiveData.value.orEmpty().filter {
            // Keeps only the applied rows of the care, accessory, gift and buy-back types. The
            // price, exchange, 20K coupon and total rows are left out.
            it.isApplied && it.offerOrPlanType in CHILD_ITEM_TYPES
        }.flatMap { it.skuOrOfferIdList.orEmpty() }

    /** The trade-in offer of the device chosen so far (the first of the category until one matches). */
    val tradeInOffer: TradeInOfferResponse
        get() = findMatchingTradeInOffer()
            ?: tradeInOffers.firstOrNull { it.category == selectedTradeIn.category }
            ?: tradeInOffers.first()

    /** The device names of the chosen category. */
    val tradeInAccessoriesByName: List<ExchangeAccessories>
        get() = group(tradeInOffers.filter { it.category == selectedTradeIn.category }, "name") { it.name }

    fun getAgent() = agent

    fun getUserAgent() = userAgent

    fun setUserAgentAndAgent(agent: String?, userAgent: String?) {
        this.agent = agent
        this.userAgent = userAgent
    }

    fun setEventParams(eventParams: HashMap<String, Any>) {
        this.eventParams = eventParams
    }

    fun setNotifyModeType(notifyModeType: String) {
        this.notifyModeType = notifyModeType
    }

    fun setOffersAndBenefits(offersAndBenefits: List<ProductOfferBenefits>?) {
        this.offersAndBenefits = offersAndBenefits
    }

    /**
     * Returns -1 when no product detail is loaded.
     */
    fun getSectionIndex(sectionsType: ProductDetailSectionsType): Int =
        productDetail?.getProductSectionIndexByType(sectionsType) ?: -1

    // ---- the product ----

    /**
     * Loads the product's family (the skus of its family options, else the product alone), shows
     * the one asked for (else the primary sku in stock), then its add-ons and plans and, when a
     * pincode is known, its delivery.
     */
    fun loadProductDetail(productId: String, selectedVariant: String?, isFamilyChange: Boolean) {
        // Set synchronously, before the coroutine starts, so the page shows loading at once.
        uiStateLiveData.value = UIState.LOADING
        viewModelScope.launch {
            try {
                // Database reads and the product fetch run on the IO dispatcher. Everything after
                // resumes on viewModelScope's main dispatcher, so LiveData values can be set
                // directly.
                val family = withContext(Dispatchers.IO) { buildFamily(productId) }
                productDetailFamily = family
                // A failure here is logged and ignored, so the page still shows the product, just
                // without add-ons and plans.
                try {
                    repository.fetchAddOnProducts(agent, userAgent, family.getProductDetailFamilySkus())
                        ?.let { family.updateAddOnsAndPlans(it) }
                } catch (e: Exception) {
                    Log.e(logTag, "add-ons not loaded - " + e.message)
                }
                // If the requested variant gives no detail, the call is retried with null, the
                // family's default choice.
                val detail = family.getPrimarySkuProductDetail(selectedVariant)
                    ?: family.getPrimarySkuProductDetail(null)
                productDetailLiveData.value = detail
                // Published before the UI state changes, so the offer rows already exist when
                // observers see SUCCESS. With a null detail it returns without change.
                publishApplicableOffers()
                uiStateLiveData.value = if (detail != null) UIState.SUCCESS else UIState.FAILED
                // Delivery is checked only with a loaded detail and a known pincode. updatePincode
                // runs first, so the sections hold the pincode before the fetch answers.
                if (detail != null && pincode.isNotBlank()) {
                    updatePincode(pincode, PincodeSource.PINCODE_SOURCE_MANUAL)
                    fetchDeliveryDetails(pincode)
                }
                // Only family switches log here; variant switches log in onVariantChanged.
                if (isFamilyChange) {
                    logEvent("PDP_Product_Change", mapOf("product_id" to productId))
                }
            } catch (e: Exception) {
                // Any failure while building the family ends in FAILED, and the previously shown
                // detail stays in productDetailLiveData.
                Log.e(logTag, "loadProductDetail failed - " + e.message)
                uiStateLiveData.value = UIState.FAILED
            }
        }
    }

    /**
     * Runs on IO. It builds the sku list from the family options, fetches those products, reads
     * them back from the database, and hands everything to ProductDetailFamily.build.
     */
    private suspend fun buildFamily(productId: String): ProductDetailFamily {
        val dbProduct = ProductDbHelper.getInstance().getProductById(productId)
        // Without a database row, a new Product carrying only the id is used, and its key sku then
        // falls back to that id.
        val product = dbProduct ?: Product().apply { this.productId = productId }
        if (product.keyProductSku == null) {
            product.keyProductSku = productId
        }
        primarySKUProduct = product
        // A product the catalogue has not synced yet has no family: the page shows it alone.
        val familyDetail = dbProduct?.familyDetail
        // Collects the skus of all option values, without duplicates. For example, options [A, B]
        // and [B, C] give [A, B, C]. With no family, or no option values, the list is just the key
        // sku.
        val skus = familyDetail?.optionsList?.flatMap { options ->
            options.optionsProductList.map { it.optionsProductValue }
        }?.distinct()?.takeIf { it.isNotEmpty() } ?: listOf(product.keyProductSku)
        val payload = repository.fetchProducts(agent, userAgent, skus)
        // A null from the helper becomes an empty list, so the family then gets no prices.
        val familyProducts = ProductDbHelper.getInstance().getProductsBySku(skus).orEmpty()
        val variantGroups = ProductDetail.getProductVatiantOptionsFromFamilyDetail(familyDetail, product.keyProductSku)
        return ProductDetailFamily.build(
            skus, payload, variantGroups, product, familyDetail?.let { listOf(it) },
            familyProducts.mapNotNull { it.catalogPrice }, familyProducts
        )
    }

    /**
     * Clears the shown product; productDetail then reads null and most operations return early.
     */
    fun resetProductDetail() {
        productDetailLiveData.value = null
    }

    /**
     * Clears every selection on the current detail (add-ons, exchange choices, care plans and
     * buy-back) and drops the trade-in offers. The price breakdown is not published again.
     */
    fun clearSelections() {
        productDetail?.onAddOnCleared()
        productDetail?.getProductSections()?.filterIsInstance<ProductSectionExchange>()?.forEach { it.exchangeInfoList.clear() }
        productDetail?.getSamsungCarePlans()?.forEach { it.isSelected = false }
        (productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED)
            as? ProductGalaxyAssuredSection)?.isSelected = false
        tradeInOffers = emptyList()
    }

    /** Shows the family's product of the chosen variant, and checks its delivery at the current pincode. */
    fun onVariantChanged(selectedVariant: ProductVariant) {
        // Returns early when there is no variant section or no sku fits the chosen variant.
        val variantSection = productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_VARIANTS)
            as? ProductSectionVariant ?: return
        val sku = variantSection.getSkuBasedOnSelectedVariants(selectedVariant) ?: return
        val detail = productDetailFamily?.getProductDetailsBySku(sku)
        // A sku the loaded family has no detail for reloads the whole page with that sku as the
        // requested variant. In that case the variant event below is not logged.
        if (detail == null) {
            loadProductDetail(primarySKUProduct.productId, sku, false)
            return
        }
        productDetailLiveData.value = detail
        publishApplicableOffers()
        logEvent("PDP_Variant_Change", mapOf("sku" to sku, "variant" to selectedVariant.variantValue))
        // Runs in a coroutine because fetchPincodeForVariantSelection suspends.
        viewModelScope.launch { fetchPincodeForVariantSelection() }
    }

    fun fetchProductViewCount(productId: String) {
        viewModelScope.launch {
            try {
                // Updates the count only on a non-null answer; failures are logged and the last
                // count stays.
                repository.fetchProductViewCount(productId)?.let { productViewCountLiveData.value = it }
            } catch (e: Exception) {
                Log.e(logTag, "view count not loaded - " + e.message)
            }
        }
    }

    // ---- pincode and delivery ----

    /** A new pincode reloads the delivery and exchange sections; the exchange's own pincode keeps the exchange chosen. */
    fun updatePincode(pincode: String, pincodeSource: PincodeSource) {
        // The field changes even without a detail; the sections are reloaded only when they exist.
        this.pincode = pincode
        (productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
            as? ProductSectionDelivery)?.loadSectionWithNewPincode(pincode, pincodeSource)
        (productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
            as? ProductSectionExchange)?.takeIf { it.pincode != pincode }?.loadSectionWithNewPincode(pincode)
    }

    fun savePincode(pincode: String) {
        // Only persists the value; the in-memory pincode changes through updatePincode.
        Prefs.putString(PINCODE_KEY, pincode)
    }

    fun fetchDeliveryDetails(pincode: String) {
        // LOADING is set synchronously, before the coroutine starts the check.
        deliveryDetailsState.value = ApiRequestState(UIState.LOADING)
        viewModelScope.launch { fetchPincodeDeliveryAndExchangeStatusInsideCouroutineScope(pincode) }
    }

    /** After an exchange is chosen: delivery at the exchange's pincode (it may differ for a pickup). */
    fun fetchExchangeDeliveryDetails(pincode: String) = fetchDeliveryDetails(pincode)

    suspend fun checkPincodeDelivery(pincode: String) {
        // A blank pincode does nothing, not even set LOADING.
        if (pincode.isBlank()) return
        // Switches to Main because updatePincode changes sections and the LiveData value is set
        // directly. The fetch after it runs in the caller's context.
        withContext(Dispatchers.Main) {
            updatePincode(pincode, PincodeSource.PINCODE_SOURCE_MANUAL)
            deliveryDetailsState.value = ApiRequestState(UIState.LOADING)
        }
        fetchPincodeDeliveryAndExchangeStatusInsideCouroutineScope(pincode)
    }

    /**
     * Delivery and exchange serviceability of every sku of the family at the pincode; the sections
     * are updated and the page told (on the main thread, as LiveData values are posted).
     */
    suspend fun fetchPincodeDeliveryAndExchangeStatus(pincode: String) {
        // Without a built family there are no skus to check, so it returns without posting any
        // state.
        val family = productDetailFamily ?: return
        try {
            val skus = family.getProductDetailFamilySkus()
            // Checks all family skus in one call and hands the answers to the family, which
            // updates each member's sections.
            val answers = repository.fetchServiceability(agent, userAgent, skus, pincode)
            family.updateProductDeliveryAndExchangeSections(skus, answers)
            productDetail?.updateSectionDisabledStatus()
            // Uses postValue because this suspend function may run off the main thread. Observers
            // receive the same detail object with its sections updated.
            productDetailLiveData.postValue(productDetail)
            // The checked pincode is sent as data, so observers can tell which pincode the answer
            // belongs to.
            deliveryDetailsState.postValue(ApiRequestState(UIState.SUCCESS, data = pincode))
        } catch (e: ApiException) {
            // On failure the sections are updated with null answers, and the detail is not sent
            // again.
            family.updateProductDeliveryAndExchangeSections(family.getProductDetailFamilySkus(), null)
            deliveryDetailsState.postValue(ApiRequestState(UIState.FAILED, errorMsg = e.message, e = e))
        } catch (e: Exception) {
            family.updateProductDeliveryAndExchangeSections(family.getProductDetailFamilySkus(), null)
            deliveryDetailsState.postValue(ApiRequestState(UIState.FAILED, e = e))
        }
    }

    fun updateDeliverySection() {
        // Tells the delivery section whether an exchange is chosen; it runs after every exchange
        // change.
        productDetail?.updateDeliverySectionOnExchangeSelection(productDetail?.getExchangePlanSelected() != null)
    }

    // ---- offers and plans ----

    fun updatePriceBasedOnPlansAndOffersApplied() = publishApplicableOffers()

    /**
     * The price, each plan and offer applied (care plan, accessories, gifts, buy-back, exchange,
     * 20K coupon) and the total payable; the total becomes the title's applied price.
     */
    fun publishApplicableOffers() {
        // With no detail, no breakdown is built and the LiveData keeps its previous list.
        val detail = productDetail ?: return
        // Rows are numbered 0 to 7 in a fixed order: price, care, accessories, gifts, buy-back,
        // exchange, 20K coupon and total. A missing selection leaves a gap in the numbering.
        val salePrice = detail.getProductSalePrice() ?: 0f
        val offers = arrayListOf(
            ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_PRICE, 0, true, value = salePrice, subText = "")
        )
        // Additions and deductions build up here. For example, price 50000 with a 3000 care plan,
        // an 8000 exchange and a 2000 coupon gives 50000 + 3000 - 8000 - 2000 = 43000.
        var total = salePrice
        detail.getSelectedSamsungCarePlan()?.let { plan ->
            val price = plan.salePrice ?: 0f
            total += price
            offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_SAMSUNG_CARE,
                1, true, listOfNotNull(plan.sku), value = price, subText = plan.displayName.orEmpty()))
        }
        val accessories = detail.getSelectedAddOnProducts().orEmpty()
        if (accessories.isNotEmpty()) {
            // Summed as Double, then narrowed to Float. An add-on with no selected variant adds 0
            // and no sku, but still counts in the size shown as subText.
            val price = accessories.sumOf { (it.selectedVariant?.salePrice ?: 0f).toDouble() }.toFloat()
            total += price
            offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ACCESSORIES,
                2, true, accessories.mapNotNull { it.selectedVariant?.sku }, value = price, subText = "${accessories.size}"))
        }
        val gifts = detail.getSelectedGiftProducts().orEmpty()
        if (gifts.isNotEmpty()) {
            // Gifts are listed at value 0 and never change the total.
            offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_OFFER_ITEM,
                3, true, gifts.mapNotNull { it.selectedVariant?.sku }, value = 0f, subText = "${gifts.size}"))
        }
        detail.getAssuredBuyBackSelected()?.let { abb ->
            val price = abb.promotionProduct.priceInfo?.firstOrNull()?.salePrice?.value?.toFloatOrNull() ?: 0f
            total += price
            offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ASSURED_BUY_BACK,
                4, true, listOfNotNull(abb.promotionProduct.sku), value = price, subText = abb.productName.orEmpty()))
        }
        detail.getExchangePlanSelected()?.let { exchange ->
            val type = if (exchange.delayedGratification) ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_SMART_EXCHANGE
            else ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_INSTANT_EXCHANGE
            // A deferred (smart) exchange pays out later: only its bonus comes off now.
            val discount = exchange.exchangeDiscount
            // Only the row type depends on delayedGratification. For both types the discount is
            // subtracted from the total and shown as a negative value.
            total -= discount
            offers.add(ProductApplicableOffersOrPlans(type, 5, true, listOfNotNull(exchange.exchangeId), value = -discount,
                subText = exchange.partner.orEmpty()))
        }
        val coupons = detail.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE) as? ProductSection20KCoupons
        val coupon = coupons?.coupon
        // The coupon counts only when the section exists, is selected and holds a coupon. Its code
        // appears both in the coupon list and as subText.
        if (coupons != null && coupons.isSelected && coupon != null) {
            total -= coupon.discount_amount
            offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_20K_ADVANTAGE,
                6, true, listOfNotNull(coupon.offer_id), listOfNotNull(coupon.coupon_code), -coupon.discount_amount,
                coupon.coupon_code.orEmpty()))
        }
        // The total row always comes last, and the total is not clamped at zero.
        offers.add(ProductApplicableOffersOrPlans(ProductApplicableOffersOrPlansType.PRODUCT_TOTAL_PAYABLE, 7, true, value = total, subText = ""))
        // Also written into the title section, so the title shows the same total.
        detail.productSectionTitle?.offersAndPlansAppliedPrice = total
        // Set directly, so this method must be called on the main thread.
        applicableOffersLiveData.value = offers
    }

    fun updateAddOnSelection(productAddOnDetail: com.samsung.shop.data.model.pdp.ProductAddOnDetail): Int? {
        // The detail recomputes its add-on prices and returns an index, which is passed back after
        // the breakdown is published again. The index is null without a detail.
        val index = productDetail?.updateAddOnPriceInfoBasedOnSelection()
        publishApplicableOffers()
        return index
    }

    fun clearAddOnsSelected(): Int? {
        // Clears the add-ons and returns the index the detail reports, after publishing the
        // breakdown again.
        val index = productDetail?.onAddOnCleared()
        publishApplicableOffers()
        return index
    }

    /**
     * Unlike the other selection methods, this one does not publish the price breakdown again.
     */
    fun selectAddOnGroup(groupIdentifier: String): Int? = productDetail?.updateAddOnTabInContentSection(groupIdentifier)

    fun selectSamsungCarePlan(position: Int): Int? {
        // Toggles the plan at this position on the detail, publishes the breakdown again and
        // returns the index the detail reports.
        val index = productDetail?.updateSamsungCarePlan(position)
        publishApplicableOffers()
        return index
    }

    /**
     * Sets the buy-back flag on the assured section and publishes again; without that section,
     * only the publish happens.
     */
    fun setAbbSelected(isAbbSelected: Boolean) {
        (productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_ASSURED)
            as? ProductGalaxyAssuredSection)?.isSelected = isAbbSelected
        publishApplicableOffers()
    }

    fun fetchTnC(type: String) {
        viewModelScope.launch {
            try {
                // Failures are logged only; observers keep the previous terms.
                premiumCareTncLiveData.value = repository.fetchTnC(type)
            } catch (e: Exception) {
                Log.e(logTag, "terms not loaded - " + e.message)
            }
        }
    }

    fun getPremiumCareTncLiveData(): LiveData<List<EcomSamsungCarePremiumCareTnc>> = premiumCareTncLiveData

    // ---- 20K advantage coupon ----

    fun setLinkPhoneInProgress(inProgress: Boolean) {
        linkPhoneInProgress = inProgress
        if (inProgress) {
            // Starting a link marks the coupon as pending; ending the link does not clear that
            // mark.
            twentyKCouponPending = true
        }
        // The section's loading flag follows the link progress both on and off.
        twentyKCoupons()?.isLoading = inProgress
    }

    fun isTwentyKCouponPending() = twentyKCouponPending

    /**
     * Clears the pending mark, turns loading off and selects the coupon. It then publishes both
     * the breakdown and the detail, so the coupon row and the section redraw.
     */
    fun applyTwentyKCoupon() {
        twentyKCouponPending = false
        twentyKCoupons()?.let {
            it.isLoading = false
            it.isSelected = true
        }
        publishApplicableOffers()
        productDetailLiveData.value = productDetail
    }

    private fun twentyKCoupons() =
        productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE) as? ProductSection20KCoupons

    // ---- exchange ----

    fun setProductSectionExchange(productSectionExchange: ProductSectionExchange) {
        productSectionExchangeEdit = productSectionExchange
    }

    /**
     * Checks whether the lateinit field is set, through its property reference.
     */
    fun hasExchange() = ::productSectionExchangeEdit.isInitialized

    /** Exchange serviceability of the pincode entered on the exchange screen. */
    fun fetchExchangeServiceabilityDetails(sku: String, pincode: String) {
        // Reports on detailsUiState. The result comes from the edited section's own
        // isExchangeAvailable after updateSection.
        detailsUiState.value = UIState.LOADING
        viewModelScope.launch {
            try {
                // Only the first answer is used; no answer passes null to updateSection.
                val answer = repository.fetchServiceability(agent, userAgent, listOf(sku), pincode).firstOrNull()
                // Needs setProductSectionExchange first; an unset field throws inside this try and
                // ends in FAILED.
                productSectionExchangeEdit.updateSection(answer)
                detailsUiState.value = if (productSectionExchangeEdit.isExchangeAvailable) UIState.SUCCESS else UIState.FAILED
            } catch (e: Exception) {
                detailsUiState.value = UIState.FAILED
            }
        }
    }

    /** The exchange offers of the device with the IMEI: its brand, name and variants fill the section's device. */
    fun fetchDeviceOffers(sku: String?, imei: String?, exchange: ProductSectionExchange?) {
        // A null section returns before any state is set.
        val section = exchange ?: return
        accessoriesData.value = ApiRequestState(UIState.LOADING)
        viewModelScope.launch {
            try {
                // The promotion's offerId is used first and its id when that is null; if both are
                // null an empty list is sent.
                val offerIds = listOfNotNull(section.productPromotion.offerId ?: section.productPromotion.id)
                val offers = repository.fetchDeviceOffers(agent, userAgent, section.pincode, offerIds, sku, imei)
                section.deviceOffersInfoList = offers.toMutableList()
                // The section keeps every offer. The device fields come from the first offer, and
                // the variant list from all offers without duplicates.
                offers.firstOrNull()?.let { device ->
                    section.exchangeDeviceInfo.imei = imei
                    section.exchangeDeviceInfo.brand = device.brand
                    section.exchangeDeviceInfo.name = device.name
                    section.exchangeDeviceInfo.series = device.series
                    section.exchangeDeviceInfo.category = device.category
                    section.exchangeDeviceInfo.availableVaraints = offers.map { it.variant }.distinct()
                }
                // An empty answer is a failure with a fixed message; by then the section's offer
                // list has already been replaced by the empty one.
                accessoriesData.value = if (offers.isEmpty()) {
                    ApiRequestState(UIState.FAILED, errorMsg = "No exchange offer for this device")
                } else {
                    ApiRequestState(UIState.SUCCESS, data = offers)
                }
            } catch (e: ApiException) {
                accessoriesData.value = ApiRequestState(UIState.FAILED, errorMsg = e.message, e = e)
            } catch (e: Exception) {
                accessoriesData.value = ApiRequestState(UIState.FAILED, e = e)
            }
        }
    }

    fun updateExchangeDeviceInfoInPreference(productSectionExchange: ProductSectionExchange) {
        viewModelScope.launch { updateExchangeDeviceInfoInPreferenceNow(productSectionExchange) }
    }

    fun fetchExchangeOffersInfo(sku: String?, exchange: ProductSectionExchange?, price: String?) {
        // Sets LOADING before the offers fetch starts; a null sku or price is passed as an empty
        // string.
        _exchangeUiState.value = UIState.LOADING
        viewModelScope.launch { fetchExchangeOffersInfoNow(exchange, sku.orEmpty(), price.orEmpty()) }
    }

    /**
     * Puts the edited exchange (device, pincode and the offer chosen) into the page's exchange
     * section, refreshes delivery and the offers, and gives that section's index.
     */
    fun refreshExchangeSectionIndex(): Int {
        // The index is read before the copy. It is returned even when nothing is copied, and is -1
        // without a detail.
        val index = getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
        val section = productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
            as? ProductSectionExchange
        // Copies only when the page section and the edit copy are different objects; when the
        // screens edited the page's own section there is nothing to copy.
        if (section != null && hasExchange() && section !== productSectionExchangeEdit) {
            val edit = productSectionExchangeEdit
            section.pincode = edit.pincode
            section.pincodeWithLocation = edit.pincodeWithLocation
            section.isExchangeAvailable = edit.isExchangeAvailable
            section.isShowError = edit.isShowError
            // The device info and lists are assigned by reference, so the page section and the
            // edit copy share them afterwards.
            section.exchangeDeviceInfo = edit.exchangeDeviceInfo
            section.deviceOffersInfoList = edit.deviceOffersInfoList
            section.exchangeInfoList = edit.exchangeInfoList
            section.exchangeType = edit.exchangeType
            // The page section leaves its loading state once the copy is done.
            section.isLoading = false
            productDetailFamily?.updateExchangeDeviceInfo(edit.exchangeDeviceInfo)
        }
        // Delivery is updated first and the breakdown second, so both the delivery text and the
        // exchange row reflect the new choice.
        updateDeliverySection()
        publishApplicableOffers()
        return index
    }

    /**
     * Clears the choices of the page's exchange section (not the edit copy), then refreshes
     * delivery and the breakdown.
     */
    fun removeExchange() {
        (productDetail?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
            as? ProductSectionExchange)?.exchangeInfoList?.clear()
        updateDeliverySection()
        publishApplicableOffers()
    }

    // ---- trade-in ----

    fun hasSelectedTradeInProduct() = ::selectedTradeIn.isInitialized

    fun setSelectedTradeInProduct(selectedTradeInProduct: SelectedTradeInProduct) {
        selectedTradeIn = selectedTradeInProduct
        // The offer LiveData changes only when the new selection matches an offer.
        findMatchingTradeInOffer()?.let { tradeInOfferLiveData.value = it }
    }

    /** Trade-in serviceability of the pincode (the product is taken back there). */
    fun fetchExchangeServiceabilityDetailsTradeIn(sku: String, pincode: String) {
        // Works like fetchExchangeServiceabilityDetails but reports on statusLiveData. On success
        // the pincode is the data; when trade-in is unavailable, a fixed message names the
        // pincode.
        statusLiveData.value = ApiRequestState(UIState.LOADING)
        viewModelScope.launch {
            try {
                val answer = repository.fetchServiceability(agent, userAgent, listOf(sku), pincode).firstOrNull()
                // Needs setProductSectionExchange first; an unset field throws inside this try and
                // ends in FAILED.
                productSectionExchangeEdit.updateSection(answer)
                statusLiveData.value = if (productSectionExchangeEdit.isExchangeAvailable) {
                    ApiRequestState(UIState.SUCCESS, data = pincode)
                } else {
                    ApiRequestState(UIState.FAILED, errorMsg = "Trade-in is not available at $pincode")
                }
            } catch (e: ApiException) {
                statusLiveData.value = ApiRequestState(UIState.FAILED, errorMsg = e.message, e = e)
            } catch (e: Exception) {
                statusLiveData.value = ApiRequestState(UIState.FAILED, e = e)
            }
        }
    }

    /** The devices the product can be traded in for, with their value per condition. */
    fun fetchTradeInOffers(sku: String?, imei: String?, exchange: ProductSectionExchange?, pincode: String?) {
        accessoriesData.value = ApiRequestState(UIState.LOADING)
        viewModelScope.launch {
            try {
                // An explicit pincode wins over the section's. The new list replaces the earlier
                // one, so every grouping reflects the latest fetch.
                tradeInOffers = repository.fetchTradeInOffers(agent, userAgent, pincode ?: exchange?.pincode, sku)
                // The IMEI is stored only when one is given and a section exists.
                if (imei != null) {
                    exchange?.exchangeDeviceInfo?.imei = imei
                }
                accessoriesData.value = if (tradeInOffers.isEmpty()) {
                    ApiRequestState(UIState.FAILED, errorMsg = "No trade-in offer for this product")
                } else {
                    ApiRequestState(UIState.SUCCESS, data = tradeInOffers)
                }
            } catch (e: ApiException) {
                accessoriesData.value = ApiRequestState(UIState.FAILED, errorMsg = e.message, e = e)
            } catch (e: Exception) {
                accessoriesData.value = ApiRequestState(UIState.FAILED, e = e)
            }
        }
    }

    /**
     * Counts as television when the category is exactly "tv" or contains "television", both
     * ignoring case; false before any selection.
     */
    fun isTelevisionCategory(): Boolean = hasSelectedTradeInProduct() &&
        selectedTradeIn.category.let { it.equals("tv", true) || it.contains("television", true) }

    /**
     * The choices of the next trade-in step: categories, then the category's series, then (for
     * televisions) the names, then the brands of what is chosen so far.
     */
    fun groupTradeInOffers(): List<ExchangeAccessories> {
        // First step: with no category yet, the choices are the distinct categories of all offers.
        if (!hasSelectedTradeInProduct() || selectedTradeIn.category.isBlank()) {
            return group(tradeInOffers, "category") { it.category }
        }
        val matching = tradeInOffers.filter { matches(it) }
        // For example, category "mobile" with no series gives that category's distinct series.
        // With the series set, it gives the brands of the matching offers. For televisions, the
        // name step comes between series and brand.
        return when {
            selectedTradeIn.series.isBlank() -> group(matching, "series") { it.series }
            isTelevisionCategory() && selectedTradeIn.name.isBlank() -> group(matching, "name") { it.name }
            else -> group(matching, "brand") { it.brand }
        }
    }

    /** The brands of the chosen category (and name, once one is chosen). */
    fun getTradeInAccessoriesByBrand(): List<ExchangeAccessories> = group(
        tradeInOffers.filter {
            // Filters on name only once a name is chosen; unlike matches, the series is not
            // checked here.
            it.category == selectedTradeIn.category && (selectedTradeIn.name.isBlank() || it.name == selectedTradeIn.name)
        }, "brand"
    ) { it.brand }

    fun getTradeInConditionByCategory(category: String): TradeInProductCondition? = AnalyticsTracker.getTradeInCondition(category)

    /** The offer of the device chosen: the one that matches every part of the selection made. */
    fun findMatchingTradeInOffer(): TradeInOfferResponse? {
        // No selection, or no category, means no match.
        if (!hasSelectedTradeInProduct() || selectedTradeIn.category.isBlank()) return null
        // Brand is checked here on top of matches. Blank fields match anything, so with only a
        // category chosen the category's first offer matches.
        return tradeInOffers.firstOrNull { matches(it) && (selectedTradeIn.brand.isBlank() || it.brand == selectedTradeIn.brand) }
    }

    /**
     * The category must match exactly; a blank series or name matches any offer.
     */
    private fun matches(offer: TradeInOfferResponse) = offer.category == selectedTradeIn.category &&
        (selectedTradeIn.series.isBlank() || offer.series == selectedTradeIn.series) &&
        (selectedTradeIn.name.isBlank() || offer.name == selectedTradeIn.name)

    /**
     * Drops blank keys and keeps the first occurrence of each value in order: ["A", "", "B", "A"]
     * gives A and B. Each value becomes an unselected ExchangeAccessories with the given type and
     * an empty second field.
     */
    private fun group(offers: List<TradeInOfferResponse>, type: String, key: (TradeInOfferResponse) -> String) =
        offers.map(key).filter { it.isNotBlank() }.distinct().map { ExchangeAccessories(type, "", it, false) }

    fun addTradeInToOrder(sectionExchange: ProductSectionExchange?) {
        // LOADING is set synchronously, before the order call runs.
        _deliveryState.value = UIState.LOADING
        viewModelScope.launch { addTradeInToOrderNow(sectionExchange) }
    }

    fun saveTradeInDeviceInfo(exchangeDeviceInfo: ProductExchangeDeviceInfo?) {
        viewModelScope.launch { updateTradeInDeviceInfoInPreference(exchangeDeviceInfo) }
    }

    // ---- stock alert ----

    /** Registers the stock alert; the answer (LOADING, then SUCCESS or FAILED) comes on the LiveData given back. */
    fun subscribeInStockNotification(
        sku: String,
        userData: Pair<String?, String?>,
        account: Accounts?
    ): LiveData<ApiRequestState> {
        // A new LiveData for every call, already LOADING when returned, so the caller observes
        // only this request's outcome.
        val state = MutableLiveData(ApiRequestState(UIState.LOADING))
        viewModelScope.launch {
            subscribeInStockNotificationNow(state, sku, userData, account)
            // Checked after the suspend call returns; the event is logged only on SUCCESS, with
            // notify_mode from setNotifyModeType.
            if (state.value?.state == UIState.SUCCESS) {
                logEvent("PDP_Notify_Me", mapOf("sku" to sku, "notify_mode" to notifyModeType))
            }
        }
        return state
    }

    // ---- analytics ----

    /** Logs the event with the page's parameters (those the page was opened with and the product's). */
    fun logEvent(eventName: String, attribs: Map<String, Any?>?) {
        // Copied so the page's base parameters stay unchanged. Sku and product name are added when
        // a detail is loaded, and the attributes then override any key with the same name.
        val params = HashMap<String, Any>(eventParams)
        productDetail?.let {
            params["sku"] = it.sku
            it.productDisplayName?.let { name -> params["product_name"] = name }
        }
        // Null values are dropped because the map holds only non-null values; "model" mapped to
        // null adds nothing.
        attribs?.forEach { (key, value) -> if (value != null) params[key] = value }
        BaseAnalyticsHelper.getInstance().logEventWithParams(eventName, params)
    }

    fun trackPdpEvent(eventName: String) = logEvent(eventName, null)

    /** An exchange event, with the kind of exchange chosen and its value. */
    fun trackExchangeEvent(eventName: String) {
        // Without an edit section, all three values are null and logEvent drops them.
        val exchange = if (hasExchange()) productSectionExchangeEdit else null
        logEvent(eventName, mapOf(
            "exchange_type" to exchange?.getExchangeOfferType(),
            "exchange_value" to exchange?.selectedExchangeInfo?.totalExchangeValue,
            "exchange_partner" to exchange?.selectedExchangeInfo?.partner
        ))
    }

    fun trackExchangeDetailsEntered() {
        val device = if (hasExchange()) productSectionExchangeEdit.exchangeDeviceInfo else null
        logEvent("PDP_ExchangeDetailsEntered", mapOf("brand" to device?.brand, "model" to device?.name, "variant" to device?.selectedVariant))
    }

    /**
     * Only whether an email was given is logged, not the email itself.
     */
    fun trackNotifyMe(email: String) = logEvent("PDP_Notify_Me_Guest", mapOf("email_given" to email.isNotBlank()))

    fun trackProductList() = logEvent("PDP_Add_Wishlist", null)

    fun trackProductListRemoval() = logEvent("PDP_Remove_Wishlist", null)

    /**
     * Logs the selected care plan's sku; with no plan selected the value is null and the key is
     * dropped.
     */
    fun logSamsungCareEvent(eventName: String) =
        logEvent(eventName, mapOf("plan" to productDetail?.getSelectedSamsungCarePlan()?.sku))

    fun logPincodeChange(pincode: String) = logEvent("PDP_Pincode_Change", mapOf("pincode" to pincode))

    fun logEditPincode(newPincode: String, oldPincode: String) =
        logEvent("PDP_Edit_Pincode", mapOf("new_pincode" to newPincode, "old_pincode" to oldPincode))

    fun logProductFamilyChange(oldProductId: String, newProductId: String) =
        logEvent("PDP_Family_Change", mapOf("from" to oldProductId, "to" to newProductId))

    /**
     * Logs the type codes of the given rows, joined by commas; a null list leaves the offers key
     * out.
     */
    fun logPriceHintViewed(offers: List<ProductApplicableOffersOrPlans>?) =
        logEvent("PDP_Price_Hint", mapOf("offers" to offers?.joinToString(",") { it.offerOrPlanType.offerOrPlan }))

    companion object {
        // Preference key for the pincode; read once, when the ViewModel is created.
        private const val PINCODE_KEY = "pdp_delivery_pincode"

        // Row types whose ids addOnChildSkus counts as extra skus added with the product.
        private val CHILD_ITEM_TYPES = setOf(
            ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_SAMSUNG_CARE,
            ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ACCESSORIES,
            ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_OFFER_ITEM,
            ProductApplicableOffersOrPlansType.PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ASSURED_BUY_BACK
        )
    }
}
