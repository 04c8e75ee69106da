/*
 * Stateless product-page helpers: parsing the offer-image JSON from app settings, setting up the
 * gallery's TabLayout dot indicator, and turning 24-hour times into 12-hour text. Each returns
 * null, or hides the view, rather than throwing on bad input.
 */
package com.samsung.shop.utilities

import com.google.android.material.tabs.TabLayout
import com.sec.android.milksdk.core.util.AppUtils
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helpers of the product page: the offer images from the settings, the gallery's dot indicator,
 * and the live demo's times.
 */
object PdpUtils {

    /** Offer image name -> URL, from the settings; null when unset or not a JSON object. */
    @JvmStatic
    fun createImageData(): JSONObject? {
        val json = AppUtils.getPdpOfferImages()
        if (json.isNullOrBlank()) return null
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The gallery's dots: one tab per image, not focusable or clickable on their own, and hidden
     * when there is a single image.
     */
    @JvmStatic
    fun fixIndicatorStyling(gallery: List<*>?, indicator: TabLayout) {
        setupIndicator(gallery, indicator)
    }

    @JvmStatic
    fun setupIndicator(items: List<*>?, indicator: TabLayout) {
        // The dots are visible only for two or more items; a null or one-item list hides them.
        // This method only adjusts the tabs that already exist and adds none.
        indicator.visibility = if (items != null && items.size > 1) android.view.View.VISIBLE else android.view.View.GONE
        for (i in 0 until indicator.tabCount) {
            indicator.getTabAt(i)?.view?.apply {
                isClickable = false
                isFocusable = false
            }
        }
    }

    /** "18:30" -> "6:30 PM"; null when the time does not read as HH:mm. */
    @JvmStatic
    fun formatTime(time: String?): String? {
        if (time.isNullOrBlank()) return null
        return try {
            // Example: "09:05" becomes "9:05 AM". A parse failure is caught below and gives null.
            val date = SimpleDateFormat("HH:mm", Locale.US).parse(time) ?: return null
            SimpleDateFormat("h:mm a", Locale.US).format(date)
        } catch (e: ParseException) {
            null
        }
    }
}
