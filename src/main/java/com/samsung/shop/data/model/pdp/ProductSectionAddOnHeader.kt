/*
 * Describes the add-on header section, which holds the tab titles and the index of the chosen tab.
 * The index starts at the first tab.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

class ProductSectionAddOnHeader(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_HEADER,
    override var isSectionEnabled: Boolean = true,
    val headersTitle: List<String>,
    var selectedTabIndex: Int = 0
    ) : ProductSection(sectionsType, isSectionEnabled)
