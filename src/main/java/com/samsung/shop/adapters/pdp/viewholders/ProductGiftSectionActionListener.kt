/*
 * Lets the gift section ask its host to refresh the price and show bundle items.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductGiftSectionActionListener : ProductDetailSectionActionListener {
    fun updatePriceBasedOnPlansAndOffersApplied()
    fun showBundleItems(addOnFamilyId: String, positionToScroll: Int)
}
