/*
 * Holds the selected flag of the Galaxy Forever product-detail section, defaulting its section
 * type to Galaxy Forever and enabled.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductGalaxyForeverSection(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GALAXY_FOREVER,
    override var isSectionEnabled: Boolean = true,
    var isSelected: Boolean
) : ProductSection(sectionsType,isSectionEnabled)
