/*
 * Builds the Samsung Care section of a product detail page by turning every insurance-type product
 * in a syndicate payload into a ProductSamsungCarePlan. The plans are ordered by rank, and the
 * optional offer benefits provide the sales pitch texts. No section is returned when no plan can
 * be built. After the section is built, the getters render the pitches as HTML and find the plan
 * the user selected.
 */
package com.samsung.shop.data.model.pdp

import android.text.Spanned
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateLinearResponsePayload
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.utilities.AddOnProductType
import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSamsungCareSection(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_SAMSUNG_CARE,
    override var isSectionEnabled: Boolean = true,
    val samsungCareSalesPitch: String? = null,
    val samsungCareFormattedSalesPitch: String? = null,
    var productSamsungCarePlanList: List<ProductSamsungCarePlan>
) : ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        fun build(
            ecomSyndicateLinearResponsePayload: EcomSyndicateLinearResponsePayload,
            benefits: ProductOfferBenefits?,
        ): ProductSamsungCareSection? {
            val productSamsungCarePlanList = arrayListOf<ProductSamsungCarePlan>()
            // Products that are not insurance, and those whose build returns null, are skipped and
            // never added to the list.
            ecomSyndicateLinearResponsePayload.products.keys.forEach { key ->
                ecomSyndicateLinearResponsePayload.products[key]?.let { product ->
                    if (product.productType == AddOnProductType.PRODUCT_TYPE_INSURANCE.productType) {
                        val productSamsungCarePlan =
                            ProductSamsungCarePlan.build(product, productSamsungCarePlanList.size, ecomSyndicateLinearResponsePayload)
                        productSamsungCarePlan?.let {
                            productSamsungCarePlanList.add(productSamsungCarePlan)
                        }
                    }
                }
            }

            if (productSamsungCarePlanList.isNotEmpty()) {
                // sortBy puts plans with a null rank before every ranked plan. Plans with equal
                // ranks keep the order in which the keys were iterated.
                productSamsungCarePlanList.sortBy { it.rank } //Sort (0 -> 9) based on rank
                return ProductSamsungCareSection(
                    samsungCareSalesPitch = benefits?.salesPitch,
                    samsungCareFormattedSalesPitch = benefits?.formattedPromoMessage,
                    productSamsungCarePlanList = productSamsungCarePlanList
                )
            }
            return null
        }
    }

    fun getFormattedSalesPitch(): Spanned? {
        // Null or blank text gives no Spanned, so the caller can hide the pitch.
        return if (samsungCareFormattedSalesPitch.isNullOrBlank()) {
            null
        } else {
            // Newlines and tabs are removed before HTML parsing. This happens only for the
            // formatted pitch, not for the plain one.
            NavigationUtils.fromHtml(samsungCareFormattedSalesPitch.replace("\n", "").replace("\t", ""))
        }
    }

    fun getSalesPitch(): Spanned? {
        return if (samsungCareSalesPitch.isNullOrBlank()) {
            null
        } else {
            NavigationUtils.fromHtml(samsungCareSalesPitch)
        }
    }

    /**
     * Returns the first plan in rank order whose isSelected is true. If no plan is selected, it
     * returns null.
     */
    fun getSelectedPlan(): ProductSamsungCarePlan? {
        productSamsungCarePlanList.forEach { samsungCarePlan ->
            if (samsungCarePlan.isSelected) return samsungCarePlan
        }
        return null
    }

}
