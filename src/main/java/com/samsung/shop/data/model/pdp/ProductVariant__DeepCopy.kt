package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * A function to create a deep copy of the provided [ProductVariant].
 */
@JvmOverloads
internal fun ProductVariant.deepCopy(
  childItemType: ProductDetailSectionsChildItemType = this.childItemType,
  variantName: String = this.variantName,
  variantValue: String = this.variantValue,
  variantColor: Int? = this.variantColor,
  products: List<String> = this.products,
  selected: Boolean = this.selected,
  isVariantCombinationAvailable: Boolean = this.isVariantCombinationAvailable,
  isVariantCombinationStockAvailable: Boolean = this.isVariantCombinationStockAvailable,
  isDeliveryAvailable: Boolean = this.isDeliveryAvailable,
  showError: Boolean = this.showError,
  skuMinimumPrice: Float? = this.skuMinimumPrice,
  displayDeliveryNotAvailableError: Boolean = this.displayDeliveryNotAvailableError,
  displayOutOfStockAvailableError: Boolean = this.displayOutOfStockAvailableError,
  parentIntersectedSkus: List<String> = this.parentIntersectedSkus
) = ProductVariant(
  childItemType,
  variantName,
  variantValue,
  variantColor,
  DeepCopyScope.deepCopy(products),
  selected,
  isVariantCombinationAvailable,
  isVariantCombinationStockAvailable,
  isDeliveryAvailable,
  showError,
  skuMinimumPrice,
  displayDeliveryNotAvailableError,
  displayOutOfStockAvailableError,
  DeepCopyScope.deepCopy(parentIntersectedSkus)
)
