/*
 * Handles the notify-me bottom dialog result for a product. An email in the result is tracked. A
 * phone number starts an in-stock subscription for the product's sku, and each state change of
 * that subscription is passed to the fragment. The phone number arrives under the response status
 * key that other dialogs use for a boolean.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import com.samsung.shop.data.model.pdp.ProductDetail
import com.samsung.shop.views.BottomDialogView
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

class PaymentResultCallback(
    private val fragment: ProductDetailFragment,
    private val detail: ProductDetail,
    private val account: Accounts?
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        onPaymentResult(requestKey, bundle)
    }

    private fun onPaymentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val resultPhoneNumber = bundle.getString(BottomDialogView.responseStatusKey)
        val userEmail = bundle.getString(BottomDialogView.userEmail)
        userEmail?.let {
            fragment.viewModel.trackNotifyMe(it)
        }
        resultPhoneNumber?.let {
            // The email in the pair may be null when the dialog returned none.
            fragment.viewModel.subscribeInStockNotification(
                detail.sku,
                Pair(userEmail, it),
                account!!
            ).observe(fragment.viewLifecycleOwner) { apiState ->
                fragment.handleStockSubscriptionState(apiState)
            }
        }
    }
}
