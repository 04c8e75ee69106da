/*
 * Refreshes the add-on content and overview rows of the product detail list when a fragment result
 * arrives, then republishes applicable offers. Being a (String, Bundle) function, it can be
 * registered directly as a result listener, and it ignores both the key and the bundle.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import com.samsung.shop.utilities.ProductDetailSectionsType

class BundleItemsResultCallback(
    private val fragment: ProductDetailFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        onBundleItemsResult(requestKey, bundle)
    }

    private fun onBundleItemsResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val bundleContent =
            fragment.viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
        val bundleOverview =
            fragment.viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW)
        // An index of -1 means the section is not in the list, so that row is skipped.
        if (bundleContent != -1) {
            fragment.adapter.notifyItemChanged(bundleContent)
        }
        if (bundleOverview != -1) {
            fragment.adapter.notifyItemChanged(bundleOverview)
        }
        fragment.viewModel.publishApplicableOffers()
    }
}
