/*
 * Host callbacks for the add-on content row. ProductAddOnContentViewHolder casts its listener to
 * this type and forwards price, selected-count and bundle-display requests from item rows to it.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductAddOnDetail

interface ProductAddOnContentSectionActionListener : ProductDetailSectionActionListener {

    fun updatePriceBasedOnPlansAndOffersApplied()

    fun updateAddOnSelectedCountInAddOnOverviewSection(productAddOnDetail : ProductAddOnDetail)

    fun showBundleItems(addOnFamilyId : String, adapterPosition : Int)
}
