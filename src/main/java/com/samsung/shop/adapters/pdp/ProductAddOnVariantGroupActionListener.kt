/*
 * Adds to the shared section listener a callback that reports a chosen add-on variant together
 * with its variant type string.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductVariant

interface ProductAddOnVariantGroupActionListener : ProductDetailSectionActionListener {
    fun onVariantItemChanged(variant: ProductVariant, variantType: String)
}
