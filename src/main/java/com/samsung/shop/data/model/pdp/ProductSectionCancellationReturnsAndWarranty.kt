/*
 * Describes the cancellation, returns and warranty section as two title and message pairs. The
 * section type and enabled flag get defaults and are passed to ProductSection.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

class ProductSectionCancellationReturnsAndWarranty(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_CANCELLATION_RETURNS_WARRANTY_POLCIY,
    override var isSectionEnabled: Boolean = true,
    val cancellationReturnsTitle: String,
    val cancellationReturnsMessage: String,
    val warrantyPolicyTitle: String,
    val warrantyPolicyMessage: String) :
    ProductSection(sectionsType, isSectionEnabled) {

    companion object {
        /**
         * Builds the section from the two messages alone. It fills in fixed English titles and
         * leaves the section type and enabled flag at their defaults.
         */
        fun build(
            cancellationReturnsMessage: String,
            warrantyMessage: String
        ): ProductSectionCancellationReturnsAndWarranty {
            return ProductSectionCancellationReturnsAndWarranty(
                cancellationReturnsTitle = "Cancellation & Returns Policy",
                cancellationReturnsMessage = cancellationReturnsMessage,
                warrantyPolicyTitle = "Warranty Policy",
                warrantyPolicyMessage = warrantyMessage
            )
        }
    }
}
