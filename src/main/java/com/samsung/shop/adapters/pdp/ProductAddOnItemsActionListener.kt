/*
 * Callback contract that add-on item views use to ask their host to show bundle items, refresh
 * add-on counts, sections and prices, and log events.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.data.model.pdp.ProductAddOnDetail

interface ProductAddOnItemsActionListener {
    fun showBundleItems(addOnDetail: String, position: Int)
    fun updateAddOnSelectedCountInAddOnOverviewSection(addOnDetail: ProductAddOnDetail)
    fun updateAddOnSectionOnVariantUpdate()
    fun updatePriceBasedOnPlansAndOffersApplied()
    fun logEvent(category: String, map: Map<String, Any>)
}
