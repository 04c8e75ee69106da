/*
 * Groups stateless product-page helpers: filtering product lists, logging events, bold or coloured
 * text spans, the list of stock-dependent sections, toasts, and values read from ConfigStore
 * settings. Every method is static for Java callers. The settings readers return null or an empty
 * string when a key is unset, and getTradeInCondition parses its whole JSON map with Gson on each
 * call.
 */
package com.samsung.shop.utilities

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.TradeInProductCondition
import com.samsung.shop.viewmodels.TradeInConditionMapTypeToken
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.util.ConfigStore

/**
 * Helpers of the product detail page that read the store's settings (ConfigStore): the trade-in
 * condition texts per device category, the policy texts and which sections follow the stock.
 */
object AnalyticsTracker {

    /** The products a list shows: the given ones but for missing and hidden (display off) ones; none for no list. */
    @JvmStatic
    fun filterProducts(products: List<Product?>?): MutableList<Product> =
        products?.filterNotNull()?.filterTo(ArrayList()) { it.display != false } ?: ArrayList()

    /** Logs the event with its parameters (entries with no key are left out). */
    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String?, Any?>?) {
        // Copied into a new map because the logger takes non-null keys. Entries with a null key
        // are skipped, and a null params map logs the event with no parameters.
        val values = HashMap<String, Any?>()
        params?.forEach { (key, value) -> if (key != null) values[key] = value }
        com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper.getInstance().logEventWithParams(eventName, values)
    }

    /** The text with each occurrence of the parts in bold. */
    @JvmStatic
    fun highlightText(text: String?, parts: Array<String>): SpannableString {
        // A null text gives an empty spannable, so the loop finds nothing to mark.
        val spannable = SpannableString(text ?: "")
        for (part in parts) {
            // Empty parts are skipped because indexOf("") matches at the start position and the
            // search would never move forward.
            if (part.isEmpty()) continue
            // The match ignores case, so part "tv" also bolds "TV" in the text.
            var start = spannable.indexOf(part, ignoreCase = true)
            while (start >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the current match, so matches never overlap: "aa" in
                // "aaa" is bolded once, at index 0.
                start = spannable.indexOf(part, start + part.length, ignoreCase = true)
            }
        }
        return spannable
    }

    /** Sections shown only while the product is for sale and in stock. */
    @JvmStatic
    fun getStockDependentSectionTypes(): List<ProductDetailSectionsType> = listOf(
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE,
        ProductDetailSectionsType.SECTION_TYPE_DEVICE_BASED_OFFER,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_HEADER,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT,
        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION
    )

    /** The condition texts (min, average, max) for a trade-in device category, from the setting "trade_in_conditions". */
    @JvmStatic
    fun getTradeInCondition(category: String?): TradeInProductCondition? {
        // An unset setting returns null before the category is looked at. When set, the whole map
        // is parsed and only the entry keyed by the category is returned; e.g. "mobile" gives
        // map["mobile"], or null if that key is absent.
        val json = ConfigStore.getInstance().getString("trade_in_conditions", null) ?: return null
        if (category == null) return null
        return try {
            Gson().fromJson<Map<String, TradeInProductCondition>>(json, TradeInConditionMapTypeToken().type)?.get(category)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The warranty policy text of the product page. */
    @JvmStatic
    fun getReturnPolicyDetails(priceCalculator: CatalogPrice?): String =
        ConfigStore.getInstance().getString("pdp_warranty_content", "") ?: ""

    /** Text added after the standard delivery date. */
    @JvmStatic
    fun getDeliveryMessageSuffix(): String =
        ConfigStore.getInstance().getString("delivery_message_suffix", "") ?: ""

    /** The list, or an empty one for none. */
    @JvmStatic
    fun <T> safeList(list: List<T>?): List<T> = list ?: emptyList()

    /** Shows the message in the page's own toast (a short one), over the given screen. */
    @JvmStatic
    fun showToast(toast: Toast, message: String?, inflater: LayoutInflater, rootView: View?) {
        // The root view is used only for layout params (attachToRoot is false); a root that is not
        // a ViewGroup passes null.
        val view = inflater.inflate(R.layout.pdpfrag_toast, rootView as? android.view.ViewGroup, false)
        view.findViewById<TextView>(R.id.pdpfrag_toast_text).text = message
        // Setting a custom view on a Toast is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /** As showToast, for the messages the server sends (shown longer). */
    @JvmStatic
    fun showCustomToast(toast: Toast, message: String?, inflater: LayoutInflater, rootView: View?) {
        showToast(toast, message, inflater, rootView)
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    /** The text with the first occurrence of each part in bold. */
    @JvmStatic
    fun formatText(text: String, vararg parts: String?): SpannableString {
        val spannable = SpannableString(text)
        for (part in parts) {
            // Null or empty parts get -1 and are skipped. Matching is case-sensitive and only the
            // first match is bolded: part "5%" in "5% off, 5% more" bolds indices 0 to 2.
            val start = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
            if (start >= 0) {
                // The !! holds because start can only be 0 or more when part is non-null.
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /** The text with its first occurrence of part in the highlight colour. */
    @JvmStatic
    fun highlightText(text: String, part: String, context: Context): SpannableString {
        val spannable = SpannableString(text)
        // Only the first case-sensitive match is coloured; with no match the text comes back
        // without styling.
        val start = text.indexOf(part)
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.sky_blue)), start, start + part.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The note under the exchange offers (the store's setting "exchange_additional_info", else the text given), ending
     * in an info mark: the trade-in section makes its last character open the trade-in details.
     */
    @JvmStatic
    fun getExchangeInfoText(context: Context, text: String): SpannableString {
        // The given text serves as the setting's default and also as the fallback when the store
        // returns null.
        val note = ConfigStore.getInstance().getString("exchange_additional_info", text) ?: text
        // The mark is always the last character, joined by a space unless the note is empty, so
        // its index is always length minus 1.
        return SpannableString(if (note.isEmpty()) "\u24D8" else "$note \u24D8")
    }
}
