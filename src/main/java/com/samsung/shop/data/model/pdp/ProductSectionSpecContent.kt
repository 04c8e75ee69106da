/*
 * Builds the product-detail specification section from a syndicated product response, or returns
 * null when the response has no partner attributes. The full spec groups are split by group name
 * into two ProductSpec objects, one for manufacturer information and one for everything else, and
 * each also gets the model code, the display name and the first user manual when there is one.
 * specTitles gets a tab title for features, specifications and manufacturer information, in that
 * order, only when that part has content.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsUserManual
import com.samsung.ecomm.commons.ui.util.ProductSpec
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.ProductSpecificationAndFeatureSectionTypes

/**
 * Unless given, sectionsType is the spec-content type and selectedTabIndex is 0, the first entry
 * of specTitles.
 */
data class ProductSectionSpecContent(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_PRODUCT_SPEC_CONTENT,
    override var isSectionEnabled : Boolean = true,
    val features: List<KryptonProductDetailsFeatures>,
    val productSpec: ProductSpec,
    val manufacturerInfo: ProductSpec,
    val disclaimer: String?,
    var specTitles : List<String>,
    var selectedTabIndex: Int = 0
) : ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        fun build(productResponse: EcomSyndicateProductLinear): ProductSectionSpecContent? {

            val specTitles: MutableList<String> = ArrayList()
            // The early return is the only null case; later lines read
            // productResponse.partnerAttributes again instead of this local.
            val partnerAttributes = productResponse.partnerAttributes ?: return null
            if (partnerAttributes.features.isNotEmpty()) {
                specTitles.add(ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_FEATURES.specType)
            }
            // The same filtering runs again for the constructor arguments, so a title is added
            // exactly when its spec has groups. For example, groups "Display" and "Manufacturer’s
            // Information" with no features give the titles specifications and manufacturer
            // information.
            if (getProductSpec(productResponse).fullSpecs.isNotEmpty()) {
                specTitles.add(ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_SPECIFICATIONS.specType)
            }
            if (getManufacturerInfo(productResponse).fullSpecs.isNotEmpty()) {
                specTitles.add(ProductSpecificationAndFeatureSectionTypes.PRODUCT_SPECIFICATION_TYPE_MANUFACTURER_INFORMATION.specType)
            }

            return ProductSectionSpecContent(
                features = productResponse.partnerAttributes.features,
                productSpec = getProductSpec(productResponse),
                manufacturerInfo = getManufacturerInfo(productResponse),
                disclaimer = productResponse.partnerAttributes.disclaimer,
                specTitles = specTitles
            )
        }

        // Keeps only the manufacturer information spec groups
        fun getManufacturerInfo(productResponse: EcomSyndicateProductLinear): ProductSpec {
            val productSpec = ProductSpec()
            productSpec.modelCode = productResponse.modelCode
            val fullSpecsGroups = productResponse.partnerAttributes.fullSpecs
            val tempfullSpecsGroups: MutableList<KryptonProductDetailsFullSpecs> = ArrayList()
            for (fullSpecsGroup in fullSpecsGroups) {
                if (fullSpecsGroup.groupName.contains("Manufacture information") ||
                    fullSpecsGroup.groupName.contains("Manufacturer\u2019s Information")
                ) {
                    tempfullSpecsGroups.add(fullSpecsGroup)
                }
            }
            productSpec.fullSpecs = tempfullSpecsGroups
            productSpec.productName = productResponse.productDisplayName
            // Only the first manual is kept; with an empty list, userManual is left as ProductSpec
            // sets it.
            if (null != productResponse.partnerAttributes?.userManual) {
                val userManuals = productResponse.partnerAttributes?.userManual as List<KryptonProductDetailsUserManual>
                if (userManuals.isNotEmpty()) {
                    productSpec.userManual = userManuals[0]
                }
            }
            return productSpec
        }

        // Keeps every spec group except the manufacturer information ones
        fun getProductSpec(productResponse: EcomSyndicateProductLinear): ProductSpec {
            val productSpec = ProductSpec()
            productSpec.modelCode = productResponse.modelCode
            val fullSpecsGroups = productResponse.partnerAttributes.fullSpecs
            val tempfullSpecsGroups: MutableList<KryptonProductDetailsFullSpecs> = ArrayList()
            for (fullSpecsGroup in fullSpecsGroups) {
                // This condition is the exact negation of the one in getManufacturerInfo, so each
                // group lands in exactly one of the two specs.
                if (!fullSpecsGroup.groupName.contains("Manufacture information") &&
                    !fullSpecsGroup.groupName.contains("Manufacturer\u2019s Information")
                ) tempfullSpecsGroups.add(fullSpecsGroup)
            }
            productSpec.fullSpecs = tempfullSpecsGroups
            productSpec.productName = productResponse.productDisplayName
            // The manual logic matches getManufacturerInfo, so both specs carry the same first
            // manual.
            if (null != productResponse.partnerAttributes?.userManual) {
                val userManuals = productResponse.partnerAttributes?.userManual as List<KryptonProductDetailsUserManual>
                if (userManuals.isNotEmpty()) {
                    productSpec.userManual = userManuals[0]
                }
            }
            return productSpec
        }
    }
}
