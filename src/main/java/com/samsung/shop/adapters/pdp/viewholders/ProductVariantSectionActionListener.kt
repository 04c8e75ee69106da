package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductVariant

/**
 * Receives the variant the user picked in a variant group.
 */
interface ProductVariantSectionActionListener : ProductDetailSectionActionListener {

    fun OnVariantItemChanged(productVariant: ProductVariant)
}
