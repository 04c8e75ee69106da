package com.samsung.ecomm.util

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat

/** Helpers the screens share for what the user enters and where they go. */
object NavigationUtils {
    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()

    /** Text the server sends as HTML, as the screens show it. */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Where a screen opened for a result (sign-in, ...) hands the user back to; null: nowhere set. */
    @JvmStatic
    var returnTarget: String? = null

    /** Keeps the pincode the user gave for delivery checks (CoreUtils.getPincode reads it). */
    @JvmStatic
    fun savePincode(pincode: String?) {
        com.sec.android.milksdk.util.Prefs.putString(com.sec.android.milksdk.core.util.CoreUtils.KEY_PINCODE, pincode)
    }

    /** Opens the store locator (remote config "find_nearby_url") for the product's dealers. */
    @JvmStatic
    fun openStoreLocator(context: android.content.Context?, dealers: String?) {
        val base = com.sec.android.milksdk.core.util.ConfigStore.getInstance().getString("find_nearby_url", null)
        if (base.isNullOrBlank()) return
        if (context == null) return
        val uri = android.net.Uri.parse(base).buildUpon().appendQueryParameter("dealers", dealers.orEmpty()).build()
        try {
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            // nothing on the device opens it
        }
    }
    /** Opens the address in the browser (or the app that handles it); nothing for an empty one. */
    @JvmStatic
    fun openUrl(context: android.content.Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
        }
    }

    /** Text the server sends as HTML, trimmed of the blank lines the conversion leaves at its ends. */
    @JvmStatic
    fun formatText(html: String?): CharSequence = fromHtml(html).trim()

    /** A click on the view counts as a click on the row it sits in. */
    @JvmStatic
    fun bindToItemView(view: android.view.View, itemView: android.view.View) {
        view.setOnClickListener { itemView.performClick() }
    }
}
