/*
 * Holds the state of a product page's exchange (trade-in) section, which the UI reads through
 * derived properties. The companion's build takes the first trade-in promotion the product
 * references and restores a saved exchange device from preferences as JSON. If none is saved, it
 * makes a device with default accessories; it returns null when there is no trade-in promotion or
 * price. Afterwards, loadSectionWithNewPincode marks the section loading and clears offers, then
 * updateSection fills pincode and availability from a serviceability response. The getters derive
 * display text, validity flags and offer categories from exchangeDeviceInfo, productPromotion and
 * exchangeInfoList, which setters and the reset methods change in place.
 */
package com.samsung.shop.data.model.pdp

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.TextView
import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.Gson
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductExpanded
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.ProductCondition
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.PromotionsType
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.util.PriceFormatter
import com.sec.android.milksdk.util.Prefs

/**
 * Mutable section model with DeepCopy generation; most fields are vars changed in place by the
 * update and reset methods, so the derived getters reflect the latest state on every read.
 */
@DeepCopy
data class ProductSectionExchange(
        override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE,
        override var isSectionEnabled: Boolean = true,
        val productSku: String,
        val price: String,
        var isExchangeAvailable: Boolean = false,
        var isShowError: Boolean = false,
        var isLoading: Boolean = false,
        var isExchangeOffersLoading: Boolean = false,
        val productPromotion: ProductPromotion,
        var pincode: String? = null,
        var pincodeWithLocation: String? = null,
        var exchangeInfoList: MutableList<ExchangeInfoResponse> = mutableListOf(),
        var exchangeDeviceInfo: ProductExchangeDeviceInfo,
        var deviceOffersInfoList: MutableList<ExchangeDeviceOfferResponse>? = null,
        var exchangeType: String? = null
) : ProductSection(sectionsType = sectionsType, isSectionEnabled = isSectionEnabled) {

    /**
     * Maps the device condition to a tier of the category's trade-in condition: excellent to max,
     * good to average, average to min. For example, condition good gives average.title and
     * average.description, producing "Title(formatted price)\nDescription".
     */
    val tradeInProductAdditionalInfo: String
        get() {

            var productConditionString: String? = ""
            // Starts as the raw condition so that, with no category mapping or an unmatched
            // condition, the raw value is shown with an empty description.
            var source: String? = exchangeDeviceInfo.productCondition

            val productCondition = AnalyticsTracker.getTradeInCondition(exchangeDeviceInfo.category)
            if (productCondition != null) {
                if (exchangeDeviceInfo.productCondition == ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
                ) {
                    productConditionString = productCondition.max.description
                    source = productCondition.max.title
                } else if (exchangeDeviceInfo.productCondition == ProductCondition.PRODUCT_CONDITION_GOOD.productCondition) {
                    productConditionString = productCondition.average.description
                    source = productCondition.average.title
                } else if (exchangeDeviceInfo.productCondition == ProductCondition.PRODUCT_CONDITION_AVERAGE.productCondition) {
                    productConditionString = productCondition.min.description
                    source = productCondition.min.title
                }
            }

            val finalPromotionMessage = StringBuilder()
            if (!source.isNullOrEmpty()) {
                // capitalize only uppercases the first character of the title.
                finalPromotionMessage.append(source.capitalize())
            }
            // The parenthesised price, newline and description are appended even when source is
            // empty, so the text starts with "(price)" in that case.
            finalPromotionMessage.append("(")
                    .append(PriceFormatter.formatPrice(exchangeDeviceInfo.productExchangePrice))
                    .append(")").append("\n")
                    .append(productConditionString)

            return finalPromotionMessage.toString()
        }
    val tradeInProductCondition: SpannableString
        get() {

            val finalPromotionMessage = StringBuilder()
            // The text stays empty when the exchange price is NaN or no partner is set, so callers
            // get an empty SpannableString rather than a partial message.
            if (!exchangeDeviceInfo.productExchangePrice.isNaN() &&
                    !exchangeDeviceInfo.productPartner.isNullOrEmpty()) {
                finalPromotionMessage.append("Get exchange value of up to ")
                        .append(
                                PriceFormatter.formatPrice(exchangeDeviceInfo.productExchangePrice)
                        ).append(" on your old product").append("\n")
                        .append("By: ").append(exchangeDeviceInfo.productPartner)
            }
            return SpannableString(finalPromotionMessage.toString())
        }
    val formattedSalesPitch: Spanned?
        get() {
            // Returns null when the promotion has no sales pitch list; the default text is used
            // only for an empty list or an empty first entry, and only the first entry is rendered
            // as HTML.
            val defaultSalesPitch: Spanned = SpannedString(AppUtils.getDefaultText())
            return productPromotion.formattedSalesPitch?.let {
                if (it.isNotEmpty() && !TextUtils.isEmpty(it[0])) {
                    Html.fromHtml(it[0])
                } else {
                    defaultSalesPitch
                }
            }
        }


    /**
     * A non-empty promotion exchange type switches availability rules in updateSection and
     * showSavedData.
     */
    val isTradeInCE: Boolean get() = !productPromotion.exchangeType.isNullOrEmpty()

    /**
     * Any entry whose delayedGratification is not true counts as instant; the first match in list
     * order wins.
     */
    val instantDiscountExchangeInfo: ExchangeInfoResponse?
        get() = exchangeInfoList.firstOrNull {
            it.delayedGratification != true
        }

    val deferredDiscountExchangeInfo: ExchangeInfoResponse?
        get() = exchangeInfoList.firstOrNull {
            it.delayedGratification == true
        }

    /**
     * If several entries are flagged selected, the first one is used.
     */
    val selectedExchangeInfo: ExchangeInfoResponse?
        get() = exchangeInfoList.firstOrNull {
            it.isSelected == true
        }

    /**
     * Classifies the selected offer by delayed gratification and bonus discount, returning null
     * when nothing is selected. Example: delayed false with bonus 0.0 gives
     * "non_bumped_up_instant", while delayed true with bonus 500.0 gives "bumped_up_smart".
     */
    fun getExchangeOfferType(): String? {
        return selectedExchangeInfo.let {
            var exchangeCategory: String? = null
            if (it != null) {

                val bonusDiscount = it.bonusDiscount
                exchangeCategory = if (it.delayedGratification) {
                    if (bonusDiscount > 0.0f) {
                        "bumped_up_smart"
                    } else {
                        "non_bumped_up_smart"
                    }
                } else if (bonusDiscount > 0.0f) {
                    "bumped_up_instant"
                } else {
                    "non_bumped_up_instant"
                }
            }
            exchangeCategory
        }
    }


    /**
     * All three conditions are set together by updateSection, so this is true only after a
     * successful serviceability check for a non-empty pincode.
     */
    val isValidPincodeEntered: Boolean get() = !isShowError && !pincode.isNullOrEmpty() && isExchangeAvailable
    /**
     * Also requires a chosen device name, which resetExchangeDeviceInfo clears.
     */
    val isValideDetailsEntered: Boolean get() = isValidPincodeEntered && exchangeDeviceInfo.name != null
    /**
     * Joins titles of selected accessories with ", "; a null title becomes an empty string, so
     * selected "Box" and a null-titled item give "Box, ". The result is empty when nothing is
     * selected.
     */
    val selectedAccessoriesName: String
        get() {
            val selectedAccessoriesName: MutableList<String> = arrayListOf()
            val accessoriesList = exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList
            if(accessoriesList.isNotEmpty()){
                accessoriesList.filter {
                    it.isSelected
                }.forEach {accessory ->
                        selectedAccessoriesName.add(
                                accessory.title ?: ""
                        )
                }
            }
            return selectedAccessoriesName.joinToString(", ")
        }
    /**
     * Same join for screen conditions; a null or empty condition list returns an empty string.
     */
    val selectedScreenCondition: String
        get() {
            val selectedScreenName: MutableList<String> = arrayListOf()

            val accessoriesList = exchangeDeviceInfo.exchangeAccessoriesInfo.screenConditionList
            if(accessoriesList.isNullOrEmpty()){
                return ""
            }
            if(accessoriesList.isNullOrEmpty() == false){
                accessoriesList.filter {
                    it.isSelected
                }.forEach {accessory ->
                    selectedScreenName.add(
                            accessory.title ?: ""
                    )
                }
            }
            return selectedScreenName.joinToString(", ")
        }
    val isExchangeBrandDetailsAvailable: Boolean get() = !exchangeDeviceInfo.brand.isNullOrBlank()

    /**
     * IMEI and selected variant both non-blank identify a specific device.
     */
    val isExchangeDeviceDetailsAvailable: Boolean
        get() = !exchangeDeviceInfo.imei.isNullOrBlank() &&
                !exchangeDeviceInfo.selectedVariant.isNullOrBlank()
    /**
     * Details exist either with IMEI and variant, or with an exchange-type promotion plus
     * non-blank category, series and brand.
     */
    val isExchangeDeviceDetailsExists: Boolean
        get() {
            return isExchangeDeviceDetailsAvailable || ((!productPromotion.exchangeType.isNullOrEmpty() &&
                    !exchangeDeviceInfo.category.isNullOrBlank()) &&
                    !exchangeDeviceInfo.series.isNullOrBlank() &&
                    !exchangeDeviceInfo.brand.isNullOrBlank())
        }

    // The formatted message is built but an empty one is returned.
    val additionalTradeInMessage: Spannable
        get() {
            SpannableString("Foo " + " " + "imageplace" + " Bar!")
            return SpannableString("")
        }

    companion object {
        fun build(
                productResponse: EcomSyndicateProductLinear,
                expanded: EcomSyndicateProductExpanded
        ): ProductSectionExchange? {
            // Stays null when the product has no promotion IDs or no price info.
            var productSectionExchange: ProductSectionExchange? = null
            val promotionsIds = productResponse.promotionIdList
            if (promotionsIds != null) {
                val promos = expanded.promotions
                // Keeps only promotions whose keys appear in the product's ID list, then those
                // with the trade-in offer type; the first in map iteration order is used.
                val filteredPromotionMap = promos.filterKeys {
                    return@filterKeys promotionsIds.contains(it)
                }
                val filteredPromoList = filteredPromotionMap.values.toList()
                        .filter {
                            it.offerType == PromotionsType.PROMOTION_TYPE_TRADE_IN.promotionTypeIdentifier
                        }
                if (filteredPromoList.isEmpty()) {
                    return null
                }
                val promo = filteredPromoList[0]


                // The preference key depends on the promotion: an empty tradeInType reads the
                // exchange key, otherwise the trade-in key; the stored value is JSON for
                // ProductExchangeDeviceInfo.
                val serachResult = if (filteredPromoList[0].tradeInType.isNullOrEmpty()) {
                    Prefs.getString("exchange_device_selected_variant", null)
                } else {
                    Prefs.getString("trade_in_device_selected_variant", null)
                }
                var productExchangeDeviceInfo: ProductExchangeDeviceInfo? =
                        serachResult?.let {
                            val gson = Gson()
                            gson.fromJson(
                                    it,
                                    ProductExchangeDeviceInfo::class.java
                            )
                        }
                // With no saved device, a new one is built whose accessories come from the
                // "exchange_device_attributes" preference. The default JSON lists an earphone, a
                // box and a charger, all unselected.
                if (productExchangeDeviceInfo == null) {
                    var productExchangeDefaultAccessories = Prefs.getString(
                            "exchange_device_attributes",
                            "{\"accessories\":[{\"attribute_type\":\"earphone\",\"title\":\"Original Headphone\",\"image\":\"head_phone_accessories\",\"is_selected\":false},{\"attribute_type\":\"box\",\"title\":\"Box\",\"image\":\"box_accessories\",\"is_selected\":false},{\"attribute_type\":\"charger\",\"title\":\"Original Charger\",\"image\":\"charger_accessories\",\"is_selected\":false}]}"
                    )
                    val gson = Gson()
                    productExchangeDeviceInfo = ProductExchangeDeviceInfo(
                            exchangeAccessoriesInfo = gson.fromJson(
                                    productExchangeDefaultAccessories,
                                    ExchangeAccessoriesInfo::class.java
                            )
                    )
                }

                // Price is the sale price of the first priceInfo entry; without price info no
                // section is built.
                if (!productResponse.priceInfo.isNullOrEmpty()) {
                    val price = productResponse.priceInfo[0].salePrice.value

                    productSectionExchange =
                            ProductSectionExchange(
                                    productSku = productResponse.sku,
                                    price = price,
                                    productPromotion = ProductPromotion.build(promo),
                                    exchangeDeviceInfo = productExchangeDeviceInfo
                            )
                }
            }
            return productSectionExchange
        }

        /**
         * Bolds the first occurrence of stringToBeBold in mainText and sets it on the view; when
         * stringToBeBold is null the view's text is left unchanged.
         */
        @JvmStatic
        fun setBoldString(view: TextView, mainText: String, stringToBeBold: String?) {

            val spannableString = SpannableStringBuilder(mainText)

            if (stringToBeBold != null) {
                val start = mainText.indexOf(stringToBeBold)
                spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + stringToBeBold.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
            }
        }
    }

    /**
     * Exchange-type trade-ins show saved data regardless of pincode availability; others also need
     * isExchangeAvailable.
     */
    fun showSavedData(): Boolean = if (isTradeInCE) isExchangeDeviceDetailsExists else
        isExchangeAvailable && isExchangeDeviceDetailsExists

    /**
     * Applies a serviceability result; a null payload means an error state that stops loading and
     * marks exchange unavailable while keeping the previous pincode.
     */
    fun updateSection(payload: EcomServiceabilityResponsePayload?) {
        if (payload == null) {
            isShowError = true
            isLoading = false
            isExchangeAvailable = false
            return
        }
        pincode = payload.getkartRocketResponsePayload().postalCode
        // Builds the display pincode with location through the delivery section's helper from the
        // same response.
        pincodeWithLocation = ProductSectionDelivery.getDeliveryPincodeWithLocation(payload.getkartRocketResponsePayload())
        isExchangeAvailable = payload.getkartRocketResponsePayload().isTradeInAvailable
        // For exchange-type trade-ins, the first local dealer's serviceable flag overrides the
        // response flag; an empty dealer list keeps isTradeInAvailable.
        if (isTradeInCE) {
            if (payload.getkartRocketResponsePayload().localDealers.isNotEmpty()) {
                isExchangeAvailable = payload.getkartRocketResponsePayload().localDealers[0].serviceable
            }
        }
        // The error is shown whenever exchange ends up unavailable, so isShowError and
        // isExchangeAvailable stay opposite after a non-null payload.
        isShowError = !isExchangeAvailable
        isLoading = false

    }

    /**
     * Puts the section into loading before a new serviceability request and drops offers tied to
     * the old pincode; updateSection later clears isLoading.
     */
    fun loadSectionWithNewPincode(pincode: String) {
        isLoading = true
        this.pincode = pincode
        isExchangeAvailable = false
        exchangeInfoList.clear()
    }

    /**
     * Clears the chosen variant, name and variant list and unselects every accessory; brand,
     * series, category, IMEI and screen conditions are kept.
     */
    fun resetExchangeDeviceInfo() {
        exchangeDeviceInfo.selectedVariant = null
        exchangeDeviceInfo.name = null
        exchangeDeviceInfo.availableVaraints = arrayListOf()
        exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList.map {
            it.isSelected = false
        }
    }
    fun reSetTradeInInfo() {
        // Only the variant list is emptied; the chosen variant and name stay.
        exchangeDeviceInfo.availableVaraints = arrayListOf()
    }
    /**
     * Joins brand, series and category with single spaces.
     */
    fun getTradeInDetails(): String {
        return exchangeDeviceInfo.brand +" "+ exchangeDeviceInfo.series +" "+exchangeDeviceInfo.category
    }

}
