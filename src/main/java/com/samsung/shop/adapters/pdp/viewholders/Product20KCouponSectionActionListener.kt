/*
 * Extends the base section listener with two callbacks used by Product20KCouponViewHolder: one
 * from its login button, and one with the updated section after a coupon toggle.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection20KCoupons

interface Product20KCouponSectionActionListener : ProductDetailSectionActionListener {

    fun displayLoginFragment()
    
    fun updatePriceBasedOnPlansAndOffersApplied(productSection20KCoupons : ProductSection20KCoupons)

}
