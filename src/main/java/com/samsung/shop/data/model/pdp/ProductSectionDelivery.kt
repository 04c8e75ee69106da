/*
 * Holds the delivery section of a product page and turns a serviceability response into display
 * state: the delivery location, the delivery date message, cash-on-delivery text, installation
 * details and the dealer store. A caller marks a lookup as in progress with
 * loadSectionWithNewPincode, then passes the response to updateSection. updateSection first clears
 * earlier results through resetProductSectionDelivery, then fills the fields from the first local
 * dealer and the fastest matching delivery mode. It keeps the response's delivery modes so that
 * updateSectionOnExchangeSelection can rebuild the date message when trade-in changes, without a
 * new lookup. The formatting methods build styled text from the stored fields for display.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.samsung.ecom.net.ecom.api.model.EcomKartRocketResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityDeliveryModes
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan as CustomTypefaceSpan
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.fragment.DeliveryModesHelper
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.DeliveryModeType
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.PincodeSource
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.sec.android.milksdk.util.Logger
import java.text.ParseException

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * mutable state that the update methods change in place.
 */
data class ProductSectionDelivery(
    override val sectionsType: ProductDetailSectionsType =
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS,
    override var isSectionEnabled: Boolean = true,

    var deliveryLocationWithPincode: String? = null,
    var isDeliveryAvailable: Boolean = false,
    var isShowError: Boolean = false,
    var isCODAvailable: Boolean = false,
    var deliveryDetailWithDate: String? = null,
    var deliveryLocationText: String? = null,
    var storeDetailText: String? = null,
    var isLoading: Boolean = false,
    var isDeliveryAvaialbleUpdatedFromApi: Boolean = false,
    var pincode: String? = null,
    var storeAddress : String? = null,
    var storeContactNumber : String? = null,
    var deliveryModes: List<KryptonProductDeliveryModes>? = listOf(),
    var deliveryModesKartResponse: MutableList<EcomServiceabilityDeliveryModes>? =
        mutableListOf(),
    var pincodeSource : PincodeSource? = null,
    var isPriorityDelivery : Boolean = false,
    val isDelightDeliveryEnabled: Boolean = false,
    val isPostalCodeMandatory: Boolean = false,
    var customShippingMessage: String? = null,
    var customPincodeError: String? = null,
    var isInstallationAvailable: Boolean = false,
    var installationDetailWithDate: String? = null,
    var codAvailableDetail: String? = null
) : ProductSection(sectionsType, isSectionEnabled) {

    /**
     * Sets the installation fields only when the mode's flags report installation as available;
     * otherwise the values left by the earlier reset stay, so isInstallationAvailable remains
     * false.
     */
    @Throws(ParseException::class)
    private fun setInstallationDate(deliverModes: EcomServiceabilityDeliveryModes?){
        deliverModes?.apply {
            if(flags!= null && flags.installationAvailable){
                isInstallationAvailable = flags.installationAvailable
                // A ParseException from the helper propagates to the caller, and updateSection
                // catches it.
                installationDetailWithDate = DeliveryModesHelper.getInstallationDetailWithDate(deliverModes)
            }
        }
    }

    /**
     * Returns the mode with the earliest estimatedDeliveryDate whose custom type matches
     * deliveryModeType, or null when the list is null or nothing matches. With trade-in, a mode
     * must also have isAllowedWithTradeIn set to true, so missing flags exclude it. Example: a
     * standard mode due on the 9th and another due on the 5th yield the one due on the 5th.
     */
    fun getFastetDeliveryModeByType(deliveryModeList : MutableList<EcomServiceabilityDeliveryModes>?, deliveryModeType : DeliveryModeType, isTradeIn: Boolean) : EcomServiceabilityDeliveryModes?{
        if(deliveryModeList!= null){
            // The list passed in is sorted in place, so the stored deliveryModesKartResponse keeps
            // this order afterwards, and the first match in the loops below is the earliest.
            deliveryModeList.sortBy {it.estimatedDeliveryDate}
            if(isTradeIn) {
                for(deliveryMode in deliveryModeList) {
                    if(deliveryMode.customProperties?.deliveryModeType == deliveryModeType.deliveryModeType && deliveryMode.flags?.isAllowedWithTradeIn == true)
                        return deliveryMode
                }
                return null
            } else {
                for(deliveryMode in deliveryModeList) {
                    if(deliveryMode.customProperties?.deliveryModeType == deliveryModeType.deliveryModeType)
                        return deliveryMode
                }
                return null
            }
        }else return null
    }

    /**
     * Returns null when there is no store name, so callers can hide the row; otherwise the dealer
     * label string comes first and the store name follows it.
     */
    fun getFormattedStoreDetailsText(context : Context) : CharSequence?{
        if(storeDetailText.isNullOrEmpty())
            return null
        // When a postal code is mandatory, the store name is drawn as a link: sky blue, underlined
        // and bold, with the bold span inclusive at both ends.
        return if(isPostalCodeMandatory){
            val boldNote = SpannableString(storeDetailText.orEmpty())
            boldNote.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.sky_blue)), 0, boldNote.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            boldNote.setSpan(UnderlineSpan(),0,boldNote.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            boldNote.setSpan(CustomTypefaceSpan("", FontUtils2.getBoldTypeface()), 0, boldNote.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            TextUtils.concat(context.getString(R.string.fullfillment_dealer_text),boldNote)
        } else
            TextUtils.concat(context.getString(R.string.fullfillment_dealer_text), storeDetailText.orEmpty())
    }

    /**
     * Builds the fixed link label with the same colour and underline as the store link, but
     * without the bold typeface.
     */
    fun getUnderLinedText(
        context: Context
    ) : CharSequence {
        val boldNote = SpannableString("View Details")
        boldNote.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.sky_blue)), 0, boldNote.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        boldNote.setSpan(UnderlineSpan(),0,boldNote.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return boldNote
    }

    /**
     * Only records the pincode request and raises isLoading; the result arrives through
     * updateSection, whose reset lowers isLoading again.
     */
    fun loadSectionWithNewPincode(pincode: String, pincodeSource: PincodeSource?) {
        isLoading = true
        this.pincode = pincode
        this.pincodeSource = pincodeSource
    }

    /**
     * deliveryModesKartResponse, customShippingMessage, isPriorityDelivery and pincodeSource are
     * not cleared here, so they carry over into the next update.
     */
    fun resetProductSectionDelivery(){// clears the delivery state before a new lookup
        deliveryLocationWithPincode = null
        isDeliveryAvailable = false
        isShowError = false
        isCODAvailable = false
        deliveryDetailWithDate = null
        deliveryLocationText = null
        storeDetailText = null
        isLoading = false
        pincode = pincode
        storeAddress = null
        storeContactNumber = null
        customPincodeError = null
        isInstallationAvailable = false
        installationDetailWithDate = null
        codAvailableDetail = null
    }

    /**
     * Rebuilds only the delivery date message from the modes kept by the last updateSection,
     * choosing priority before standard under the new trade-in rule; the location, store and
     * installation fields stay as they were.
     */
    fun updateSectionOnExchangeSelection(isTradeIn : Boolean){
        val priorityDeliveryDate = getFastetDeliveryModeByType(deliveryModesKartResponse, DeliveryModeType.DELIVERY_MODE_TYPE_PRIORITY, isTradeIn)
        val standardDeliveryDate = getFastetDeliveryModeByType(deliveryModesKartResponse, DeliveryModeType.DELIVERY_MODE_TYPE_STANDARD, isTradeIn)

        try {
            priorityDeliveryDate?.also { priorityDelivery ->
                deliveryDetailWithDate = DeliveryModesHelper.getDeliveryDetailWithDate(priorityDelivery)
                isPriorityDelivery = true
            }?: kotlin.run {
                deliveryDetailWithDate = DeliveryModesHelper.getDeliveryDetailWithDate(standardDeliveryDate)
                isPriorityDelivery = false
            }
        } catch (e: ParseException) {
            // On a parse failure the previous message stays in place, because
            // deliveryDetailWithDate is not cleared in this method.
            Logger.logMessage(LogTags.getTag(), "Failed to construct delivery message ${e.message}")
        }
        deliveryDetailWithDate?.also { dateToFormat ->
            if (dateToFormat.isBlank().not()) {
                // Removes every double quote character from the message text.
                deliveryDetailWithDate = dateToFormat.replace("\"","")
            }
        }
    }

    /**
     * Everything shown depends on the first local dealer only: delivery counts as available when
     * that dealer is serviceable and the response reports isOpAvailable. Any other case, or a null
     * payload, sets isShowError.
     */
    fun updateSection(isTradeIn: Boolean, ecomServiceabilityResponsePayload: EcomServiceabilityResponsePayload?, updateShippingMessage: Boolean) {
        // Clearing first drops the store, date and installation values of the previous pincode
        // before any new value is set.
        resetProductSectionDelivery()
        // Set even for a null payload, marking that an answer came back.
        isDeliveryAvaialbleUpdatedFromApi = true
        if (ecomServiceabilityResponsePayload == null) {
            isShowError = true
            return
        }

        val ecomKartRocketResponsePayload = ecomServiceabilityResponsePayload.getkartRocketResponsePayload()
        val deliveryInfo = ecomKartRocketResponsePayload.localDealers.firstOrNull()
        // Location text and pincode are taken before the serviceability check, so they are filled
        // even when delivery is unavailable.
        deliveryLocationText = getDeliveryPincodeWithLocation(ecomKartRocketResponsePayload)
        pincode = ecomKartRocketResponsePayload.postalCode

        if (deliveryInfo != null && deliveryInfo.serviceable && ecomKartRocketResponsePayload.isOpAvailable) {
            isDeliveryAvailable = true
            isShowError = false
            deliveryLocationText = deliveryLocationText
            // When updateShippingMessage is false, the earlier customShippingMessage is kept,
            // because the reset leaves it alone.
            if (updateShippingMessage)
                customShippingMessage = ecomKartRocketResponsePayload.customShippingMessage

            codAvailableDetail = if (ecomKartRocketResponsePayload.isCodAvailable) "Cash on delivery is available" else "Cash on delivery is not available for this location"

            // Kept so that updateSectionOnExchangeSelection can reselect a mode later; the lookups
            // below sort this stored list.
            deliveryModesKartResponse = ecomServiceabilityResponsePayload.deliveryModes
            val priorityDeliveryDate = getFastetDeliveryModeByType(deliveryModesKartResponse, DeliveryModeType.DELIVERY_MODE_TYPE_PRIORITY, isTradeIn)
            val standardDeliveryDate = getFastetDeliveryModeByType(deliveryModesKartResponse, DeliveryModeType.DELIVERY_MODE_TYPE_STANDARD, isTradeIn)

            try {
                priorityDeliveryDate?.also { priorityDelivery ->
                    deliveryDetailWithDate = DeliveryModesHelper.getDeliveryDetailWithDate(priorityDelivery)
                    isPriorityDelivery = true
                    // Installation details come from the same mode that supplied the date message,
                    // and are skipped if the helper throws before this call.
                    setInstallationDate(priorityDelivery)
                }?: kotlin.run {
                    deliveryDetailWithDate = DeliveryModesHelper.getDeliveryDetailWithDate(standardDeliveryDate)
                    isPriorityDelivery = false
                    setInstallationDate(standardDeliveryDate)
                }
            } catch (e: ParseException) {
                Logger.logMessage(LogTags.getTag(), "Failed to construct delivery message ${e.message}")
            }

            deliveryDetailWithDate?.also { dateToFormat ->
                if (dateToFormat.isBlank().not()) {
                    deliveryDetailWithDate = dateToFormat.replace("\"","")
                    // After the quotes are removed, "Free Delivery" is renamed and the analytics
                    // suffix is appended. For example, "Free Delivery by Friday" becomes "Standard
                    // Delivery by Friday" followed by the suffix.
                    deliveryDetailWithDate = if (deliveryDetailWithDate!=null && deliveryDetailWithDate!!.isNotBlank())
                        deliveryDetailWithDate!!.replace("Free Delivery", "Standard Delivery") + AnalyticsTracker.getDeliveryMessageSuffix()
                    else deliveryDetailWithDate
                    // Store details are filled only when a non-blank date message exists and the
                    // dealer has a non-blank store name.
                    val storeName = deliveryInfo.storeName
                    if (storeName != null && storeName.isNotBlank()){
                        storeDetailText = deliveryInfo.storeName
                        storeAddress = deliveryInfo.address
                        storeContactNumber = deliveryInfo.contactNumber
                    }
                }
            }
        } else {
            isShowError = true
        }
    }

    companion object {
        /**
         * Keeps only the expanded delivery modes whose keys appear in the product's id list; the
         * resulting order follows the map's iteration order, not the id list.
         */
        fun build(productResponse : EcomSyndicateProductLinear, ecomSyndicateLinearResponsePayload : EcomSyndicateLinearResponsePayload, isPostalCodeMandatory: Boolean, isDelightDeliveryEnabled: Boolean) : ProductSectionDelivery{
            val expandedItems = ecomSyndicateLinearResponsePayload.expanded
            val deliveryModes = expandedItems.deliveryModes
                .filterKeys { productResponse.deliveryModesIdList.contains(it) }

            return ProductSectionDelivery(
                deliveryModes = deliveryModes.values.map {  it },
                isDelightDeliveryEnabled = isDelightDeliveryEnabled,
                isPostalCodeMandatory = isPostalCodeMandatory
            )
        }

        /**
         * Puts the city in title case before the postal code. For example, city "NEW DELHI" and
         * code "110001" give "New delhi - 110001", because only the first character is capitalised
         * after lowercasing. A null or blank city leaves just the postal code.
         */
        fun getDeliveryPincodeWithLocation(ecomKartRocketResponsePayload: EcomKartRocketResponsePayload): String {
            val cityNameWithPincode = ecomKartRocketResponsePayload.postalCode
            ecomKartRocketResponsePayload.city?.let {
                val cityName = it
                if (!it.isNullOrBlank()) {
                    return "${
                        cityName.lowercase().replaceFirstChar { it.titlecase() }
                    } - $cityNameWithPincode"
                }
            }
            return "$cityNameWithPincode"
        }
    }
}
