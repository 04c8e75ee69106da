package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * The copy() below gives each variant a new instance, so changing a variant in the copy leaves the
 * original group untouched; the list itself is rebuilt too.
 */
@DeepCopy
data class ProductVariantGroup(
    override val childItemType: ProductDetailSectionsChildItemType = ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_GROUP,
    val variantGroupName: String, val variantsList: List<ProductVariant>

) : ProductSectionChildItem(childItemType) {

    // Copies the group together with a copy of every variant in it.
    fun copy(): ProductVariantGroup = ProductVariantGroup(childItemType, variantGroupName, variantsList.map { it.copy() })
}
