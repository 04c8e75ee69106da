/*
 * Callback through which the care plan list reports a plan whose selection was toggled, together
 * with its adapter position.
 */
package com.samsung.shop.ui.productdetail

import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan

/**
 * Told by the care plan list when a plan is tapped (its selection already toggled), with its row.
 */
interface SamsungCareActionListener {
    fun onPlanSelectionChanged(productSamsungCarePlan: ProductSamsungCarePlan, position: Int)
}
