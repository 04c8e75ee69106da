/*
 * Extends the shared section listener with a callback that reports which product variant was
 * chosen.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductVariant

interface ProductVariantGroupActionListener : ProductDetailSectionActionListener {
    fun OnVariantItemChanged(variant: ProductVariant)
}
