/*
 * Extends the shared section listener so a care plan view can report the selected plan's position
 * and ask for a price update.
 */
package com.samsung.shop.adapters.pdp

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface SamsungCarePlanActionListener : ProductDetailSectionActionListener {
    fun updatePriceBasedOnPlansAndOffersApplied()
    fun onSamsungCarePlanSelected(position: Int)
}
