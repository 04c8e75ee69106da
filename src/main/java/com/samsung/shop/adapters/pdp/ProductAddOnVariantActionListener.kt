/*
 * Callback contract through which an add-on variant view reports the variant just chosen.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.data.model.pdp.ProductVariant

interface ProductAddOnVariantActionListener {
    fun onVariantItemChanged(variant: ProductVariant)
}
