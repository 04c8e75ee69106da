/*
 * Refreshes the gift section row of the product detail list on any fragment result, ignoring its
 * key and bundle, then asks the view model to republish applicable offers.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import com.samsung.shop.utilities.ProductDetailSectionsType

class GiftSectionResultCallback(
    private val fragment: ProductDetailFragment
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        onGiftSectionResult(requestKey, bundle)
    }

    private fun onGiftSectionResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val index =
            fragment.viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION)
        // The refresh is skipped when the section is absent (-1).
        if (index != -1) {
            fragment.adapter.notifyItemChanged(index)
        }
        fragment.viewModel.publishApplicableOffers()
    }
}
