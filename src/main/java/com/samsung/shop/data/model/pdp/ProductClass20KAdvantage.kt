/*
 * A product page section that carries one ProductPromotion. It defaults to the
 * SECTION_TYPE_PRODUCT_20K_ADVANTAGE type and to being enabled, and passes both to ProductSection.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductClass20KAdvantage(override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE,
                               override var isSectionEnabled: Boolean = true,
                               val productPromotion: ProductPromotion):
    ProductSection(sectionsType, isSectionEnabled)
