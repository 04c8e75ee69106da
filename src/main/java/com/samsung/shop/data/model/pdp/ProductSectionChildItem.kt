/*
 * An open base type for items inside a section, tagged by a child item type.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

open class ProductSectionChildItem(open val childItemType: ProductDetailSectionsChildItemType)
