package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * A function to create a deep copy of the provided [ProductVariantGroup].
 */
@JvmOverloads
internal fun ProductVariantGroup.deepCopy(
  childItemType: ProductDetailSectionsChildItemType = this.childItemType,
  variantGroupName: String = this.variantGroupName,
  variantsList: List<ProductVariant> = this.variantsList
) = ProductVariantGroup(
  childItemType,
  variantGroupName,
  DeepCopyScope.deepCopy(variantsList)
)
