/*
 * Carries out the product family actions raised from the PDP list: wishlist changes with matching
 * tracking, event logging through the view model, a live demo bottom dialog and product sharing.
 * Each action reaches back into the fragment for its view models, navigation controller and
 * context.
 */
package com.samsung.shop.ui.productdetail

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.adapters.pdp.viewholders.PDPShareListener
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyContentActionListener
import com.samsung.shop.views.BottomDialogView
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.util.AppUtils

/**
 * The interactor for product family related actions in the PDP.
 */
internal class ProductFamilyActions(
    private val fragment: ProductDetailFragment
) : ProductFamilyContentActionListener {

    override fun addOrRemoveWishlist(product: Product, add: Boolean) {
        // The add flag selects both the accounts view model call and the tracking event, so adds
        // and removals are logged separately.
        if (add) {
            fragment.mAccountsViewModel.addProductToWishlist(product)
            fragment.viewModel.trackProductList()
        } else {
            fragment.mAccountsViewModel.removeFromWishlist(product)
            fragment.viewModel.trackProductListRemoval()
        }
    }

    override fun logEvent(eventName: String, map: Map<String, Any?>?) =
        fragment.viewModel.logEvent(eventName, map)

    override fun onLiveDemoSelected(liveDemoUrl: String, liveDemoMessage: String) {
        // The listener is registered before navigating, so the dialog's answer is not missed.
        // Registering again under the same key replaces the earlier listener along with the URL it
        // captured.
        fragment.setFragmentResultListener(
            requestKey = ProductDetailFragment.bottomPopupLiveDemoRequest
        ) { _, bundle ->
            if (bundle.getBoolean(BottomDialogView.responseStatusKey) && liveDemoUrl.isNotEmpty()) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(liveDemoUrl)))
                logEvent("pdp_live_demo_watch", null)
            }
        }
        val args = bundleOf(
            BottomDialogView.requestIdKey to ProductDetailFragment.bottomPopupLiveDemoRequest,
            BottomDialogView.popupTypeKey to BottomDialogView.singleActionPopupType,
            BottomDialogView.titleKey to fragment.getString(R.string.live_demonstration),
            BottomDialogView.messageKey to liveDemoMessage,
            BottomDialogView.editTextActionKey to if (liveDemoUrl.isNotEmpty()) {
                fragment.getString(R.string.watch_now)
            } else {
                fragment.getString(com.samsung.chatbot.R.string.close)
            }
        )
        fragment.findNavController().navigate(R.id.bottomDialogView, args)
    }

    override fun onShareSelected(productName: String, productUrl: String) {
        // The incoming path is prefixed with a fixed base address to form the shared link.
        val productUrl = "https://www.shop.example/$productUrl"
        // This listener logs the app the user shared to, under sharing_app.
        val shareListener = object : PDPShareListener {
            override fun logEvent(sharingApp: String) {
                val map = mapOf(
                    "sharing_app" to sharingApp
                )
                fragment.viewModel.logEvent("PDP_SHARE", map)
            }
        }

        NavigationUtils.shareProduct(
            fragment.activity,
            "Share Product",
            "Please checkout this new product",
            productName,
            productUrl,
            AppUtils.getShareOption(),
            shareListener
        )
        // The click event is logged once the share is requested, separately from the per-app
        // PDP_SHARE event.
        fragment.viewModel.logEvent("PDP_SHARE_CLICK", null)
    }
}
