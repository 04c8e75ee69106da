/*
 * A product detail listener that is also told the chosen family detail id.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductFamilyHeaderSectionActionListener : ProductDetailSectionActionListener {
    fun onProductFamilyChanged(familyDetailId: String)
}
