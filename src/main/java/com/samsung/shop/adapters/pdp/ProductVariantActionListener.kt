/*
 * Callback contract through which a variant item view reports the variant just chosen.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.data.model.pdp.ProductVariant

interface ProductVariantActionListener {
    fun OnVariantItemChanged(variant: ProductVariant)
}
