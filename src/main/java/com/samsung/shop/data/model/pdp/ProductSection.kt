/*
 * Base type for detail sections: section kind and enabled flag.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

open class ProductSection(
    open val sectionsType: ProductDetailSectionsType,
    open var isSectionEnabled: Boolean
)
