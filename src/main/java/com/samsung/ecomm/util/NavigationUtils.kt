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

    private fun webFragment(url: String?, origin: String?): ECommWebViewFragment {
        val fragment = ECommWebViewFragment()
        fragment.arguments = Bundle().apply {
            putString(ECommWebViewFragment.URL_KEY, url)
            putString(ECommWebViewFragment.ORIGIN_KEY, origin)
        }
        return fragment
    }
}
