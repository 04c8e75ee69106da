/*
 * Extends the base section listener with two host callbacks: one takes a
 * BottomSheetDisplayContentType, and one takes no arguments.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.utilities.BottomSheetDisplayContentType

interface ProductAddOnOverviewSectionActionListener : ProductDetailSectionActionListener {

    fun showMoreInBottomDialog(bottomSheetDisplayContentType : BottomSheetDisplayContentType)

    fun clearAddOnsSelected()

}
