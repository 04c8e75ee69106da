/*
 * Holds one applicable offer or plan entry for a product, in which the id and coupon lists default
 * to null. isTypeTotalPayable picks out the entry whose type is PRODUCT_TOTAL_PAYABLE.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductApplicableOffersOrPlansType

class ProductApplicableOffersOrPlans(
    val offerOrPlanType: ProductApplicableOffersOrPlansType,
    val displayOrder: Int,
    val isApplied: Boolean,
    val skuOrOfferIdList: List<String>? = null,
    val couponCodes: List<String>? = null,
    val value: Float,
    val subText: String,
) {
    fun isTypeTotalPayable(): Boolean {
        return offerOrPlanType == ProductApplicableOffersOrPlansType.PRODUCT_TOTAL_PAYABLE
    }
}
