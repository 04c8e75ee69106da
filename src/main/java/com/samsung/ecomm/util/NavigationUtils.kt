package com.samsung.ecomm.util

import android.os.Bundle
import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import com.samsung.ecomm.commons.ui.HostContainer
import com.samsung.ecomm.commons.ui.view.PanelActionHandler
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.fragment.FragmentHost
import com.samsung.shop.adapters.pdp.viewholders.PDPShareListener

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

    /** The SMS senders a page's one-time-code request (getOtp) names; null: none asked. */
    @JvmField
    var otpList: List<String>? = null

    /** Asks the user to rate the app: the store's page of this app (the platform's review sheet is not on board). */
    @JvmStatic
    fun showInAppReview(activity: android.app.Activity?) {
        if (activity == null) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("market://details?id=" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            com.sec.android.milksdk.util.Logger.e("NavigationUtils", "no store app for the review page")
        }
    }

    /** The pincode the user gave for delivery checks; null: none. */
    @JvmStatic
    fun getPincode(): String? = com.sec.android.milksdk.core.util.CoreUtils.getPincode()

    /** Opens a landing card's referral page as the next panel (panelType: the kind of panel, its origin). */
    @JvmStatic
    fun openReferralPanel(navigator: com.samsung.ecomm.CatalogCallback, url: String?, panelType: String?) {
        navigator.add(webFragment(url, panelType), ECommWebViewFragment.TAG)
    }

    /** Opens a landing card's coupons page as the next panel. */
    @JvmStatic
    fun openCouponsPanel(navigator: com.samsung.ecomm.CatalogCallback, url: String?, panelType: String?) {
        navigator.add(webFragment(url, panelType), ECommWebViewFragment.TAG)
    }

    /** Not a mobile number the country's operators give out (ten digits, the first 6 to 9). */
    @JvmStatic
    fun isInvalidMobileNumber(number: String?): Boolean = number == null || !Regex("[6-9][0-9]{9}").matches(number)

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
    fun openUrl(context: android.content.Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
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

    /**
     * Opens the page in the app's web screen on the panel host, as its next panel or (overlay) over
     * the current screen; tag names the screen. The title (or the string of titleRes, when not 0)
     * is the screen's title; without either the page's own. Nothing for an empty address.
     */
    @JvmStatic
    fun openPage(host: PanelActionHandler?, url: String?, tag: String?, title: String?, titleRes: Int, overlay: Boolean) {
        if (host == null || url.isNullOrBlank()) return
        val fragment = webFragment(url, tag)
        fragment.title = title ?: if (titleRes != 0) host.toolbar?.context?.getString(titleRes) else null
        if (overlay) host.overlay(fragment, tag) else host.add(fragment, tag)
    }

    /** Puts the text on the clipboard, under the label. */
    @JvmStatic
    fun copyToClipboard(context: android.content.Context?, label: String?, text: String?) {
        val clipboard = context?.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager ?: return
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text))
    }
    /** The receiver waiting for the app the last share chooser was answered with; null: none waiting. */
    private var shareChosenReceiver: android.content.BroadcastReceiver? = null

    /**
     * Shares the product's name and address as text: through the app named by shareOption (a package
     * name) when it is installed, else through the system chooser. The listener is told the app used.
     */
    @JvmStatic
    fun shareProduct(activity: android.app.Activity?, title: String, message: String, productName: String,
                     productUrl: String, shareOption: String?, listener: PDPShareListener?) {
        if (activity == null) return
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, productName)
            .putExtra(android.content.Intent.EXTRA_TEXT, "$message\n$productName\n$productUrl")
        if (!shareOption.isNullOrEmpty() &&
            android.content.Intent(intent).setPackage(shareOption).resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent.setPackage(shareOption))
            listener?.logEvent(shareOption)
            return
        }
        val context = activity.applicationContext
        val action = context.packageName + ".PRODUCT_SHARED"
        shareChosenReceiver?.let { context.unregisterReceiver(it) }
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, data: android.content.Intent) {
                c.unregisterReceiver(this)
                shareChosenReceiver = null
                @Suppress("DEPRECATION")
                val chosen = data.getParcelableExtra<android.content.ComponentName>(android.content.Intent.EXTRA_CHOSEN_COMPONENT)
                if (chosen != null) listener?.logEvent(chosen.packageName)
            }
        }
        shareChosenReceiver = receiver
        androidx.core.content.ContextCompat.registerReceiver(context, receiver, android.content.IntentFilter(action),
            androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        val chosenIntent = android.app.PendingIntent.getBroadcast(context, 0,
            android.content.Intent(action).setPackage(context.packageName),
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_MUTABLE)
        activity.startActivity(android.content.Intent.createChooser(intent, title, chosenIntent.intentSender))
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
