/*
 * Models one Samsung Care plan as a child item of a product detail section, built from a syndicate
 * product and its response payload. The companion build collects the price, the badge and the
 * rank, and it returns null when the product has no custom properties. The caller can change
 * isSelected, rank and the badge fields after the plan is built, and getBadgeColor turns the
 * stored badge string into a color int.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * A plan counts as selected only through isSelected, which build always starts as false.
 */
data class ProductSamsungCarePlan(
    override val childItemType: ProductDetailSectionsChildItemType = ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_SAMSUNG_CARE_PLUS,
    val displayName: String? = null,
    val sku: String? = null,
    val salePrice: Float? = null,
    val planExclusions: List<String>,
    val planInclusions: List<String>,
    val samsungCareProductId: String,
    var isSelected: Boolean = false,
    var rank: Int? = null,
    var badgeName: String? = null,
    var badgeColor: String? = null,
) : ProductSectionChildItem(childItemType) {

    companion object {
        fun build(
            ecomSyndicateProductLinear: EcomSyndicateProductLinear,
            index: Int,
            ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload,
        ): ProductSamsungCarePlan? {
            // Only the first price entry is read, and the sale price is null when there is no
            // price info or no sale price.
            val priceSale = ecomSyndicateProductLinear.priceInfo?.firstOrNull()?.salePrice?.value?.toFloat()
            var badgeName: String? = null
            var productColor: String? = null
            // Only the first product tag is used, and it serves as a key into the payload's
            // expanded tag map for both the badge name and the color. With no tags, both stay
            // null.
            if (!ecomSyndicateProductLinear.productTags.isNullOrEmpty()) {
                badgeName = ecomSyndicateLinearResponsePayload.expanded?.productTags?.get(ecomSyndicateProductLinear.productTags[0])?.displayName
                productColor = ecomSyndicateLinearResponsePayload.expanded?.productTags?.get(ecomSyndicateProductLinear.productTags[0])?.color
            }
            // If the rank text cannot be parsed, the plan gets no rank rather than failing. For
            // example, "3" gives 3 and "abc" gives null.
            val rank = try {
                ecomSyndicateProductLinear.productRank?.toInt()
            } catch (exception: NumberFormatException) {
                null
            }
            // The plan id and both lists come from customProperties, so a product without them
            // gives no plan.
            ecomSyndicateProductLinear.customProperties?.let { customProperties ->
                return ProductSamsungCarePlan(
                    displayName = ecomSyndicateProductLinear.productDisplayName,
                    sku = ecomSyndicateProductLinear.sku,
                    salePrice = priceSale,
                    planExclusions = customProperties.planExclusions ?: listOf(),
                    planInclusions = customProperties.planInclusions ?: listOf(),
                    samsungCareProductId = customProperties.samsungCareProductId,
                    isSelected = false,
                    rank = rank,
                    badgeName = badgeName,
                    badgeColor = productColor,
                )
            }
            // Reached only when customProperties is null.
            return null
        }
    }

    // Copies this plan with all of its current values
    fun copy(): ProductSamsungCarePlan {
        return ProductSamsungCarePlan(
            childItemType,
            displayName,
            sku,
            salePrice,
            planExclusions,
            planInclusions,
            samsungCareProductId,
            isSelected,
            rank,
            badgeName,
            badgeColor,
        )
    }

    @ColorInt
    fun getBadgeColor(context: Context): Int {
        // Both null and blank values fall back to the sky_blue resource.
        val color = if (badgeColor.isNullOrBlank()) {
            ContextCompat.getColor(context, R.color.sky_blue)
        } else {
            try {
                // Strings such as "#FF0000" or "#80FF0000" parse to a color. An unparseable string
                // is logged and falls back to sky_blue.
                Color.parseColor(badgeColor)
            } catch (exception: IllegalArgumentException) {
                Log.e(LogTags.tag(), "Incorrect badge color - $badgeColor")
                ContextCompat.getColor(context, R.color.sky_blue)
            }
        }
        return color
    }

}
