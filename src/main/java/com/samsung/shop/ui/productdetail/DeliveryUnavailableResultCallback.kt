/*
 * Handles the answer from the delivery-unavailable bottom dialog. A positive response shows a
 * toast; any other response scrolls the product list to the delivery details section. The flag is
 * read under BottomDialogView.responseStatusKey, and a missing key reads as false, so it takes the
 * scroll branch.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.widget.Toast
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.views.BottomDialogView

class DeliveryUnavailableResultCallback(
    private val fragment: ProductDetailFragment
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        onDeliveryNotifyResult(requestKey, bundle)
    }

    private fun onDeliveryNotifyResult(
        requestKey: String,
        bundle: Bundle
    ) {
        if (bundle.getBoolean(BottomDialogView.responseStatusKey)) {
            Toast.makeText(fragment.requireContext(), "Show Notify Flow", Toast.LENGTH_LONG).show()
        } else {
            // No -1 check here, unlike the other callbacks, so a missing section passes -1 to the scroll.
            val index =
                fragment.viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
            fragment.productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(index)
        }
    }
}
