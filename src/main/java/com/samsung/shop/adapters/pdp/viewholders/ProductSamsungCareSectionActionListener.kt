/*
 * Callbacks for the care-plan section: price recalculation after plan or offer changes, plan
 * selection, and the know-more button.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductSamsungCareSectionActionListener : ProductDetailSectionActionListener {
    fun updatePriceBasedOnPlansAndOffersApplied()
    fun onSamsungCarePlanSelected()
    fun onSamsungCarePlanKnowMore()
}
