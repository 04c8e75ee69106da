package com.samsung.ecomm.util

import android.os.Bundle
import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import com.samsung.ecomm.commons.ui.HostContainer
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.fragment.FragmentHost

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
    /** Opens the page in the app's web screen, as a screen of the host (origin: where it was opened from). */
    @JvmStatic
    fun openWebView(host: HostContainer?, url: String?, origin: String?) {
        (host as? FragmentHost)?.launchFragment(webFragment(url, origin), ECommWebViewFragment.TAG)
    }

    /** As openWebView, the page shown over the current screen. */
    @JvmStatic
    fun openWebViewScreen(host: HostContainer?, url: String?, origin: String?) {
        (host as? FragmentHost)?.overlay(webFragment(url, origin), ECommWebViewFragment.TAG)
    }

    /** Opens the page in the app's web screen under the tag with its title, over the current screen (overlay) or as a screen. */
    @JvmStatic
    fun openWebViewFragment(host: HostContainer?, url: String?, tag: String?, title: String?, navigationIcon: Int, overlay: Boolean) {
        val fragment = webFragment(url, null)
        fragment.title = title
        if (overlay) {
            (host as? FragmentHost)?.overlay(fragment, tag)
        } else {
            (host as? FragmentHost)?.launchFragment(fragment, tag)
        }
    }

    /** The product's full specs (spec groups) as a list of their own. */
    @JvmStatic
    fun buildFullSpecs(details: com.samsung.ecomm.api.krypton.model.KryptonProductDetails): ArrayList<com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs> =
        ArrayList(details.fullSpecs.orEmpty())

    private fun webFragment(url: String?, origin: String?): ECommWebViewFragment {
        val fragment = ECommWebViewFragment()
        fragment.arguments = Bundle().apply {
            putString(ECommWebViewFragment.URL_KEY, url)
            putString(ECommWebViewFragment.ORIGIN_KEY, origin)
        }
        return fragment
    }
}
