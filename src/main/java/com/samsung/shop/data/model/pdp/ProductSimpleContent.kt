/*
 * Holds the title, description, image URL and call-to-action text for a product detail section,
 * which defaults to the product exchange type and is enabled.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSimpleContent(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE,
    override var isSectionEnabled: Boolean = true,
    val title: String,
    val description: String,
    val imageUrl: String,
    val ctaText: String
) : ProductSection(sectionsType, isSectionEnabled)
