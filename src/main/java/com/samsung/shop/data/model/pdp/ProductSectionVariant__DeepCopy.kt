/*
 * Copies a ProductSectionVariant, letting callers replace any of its three properties, and runs
 * the variant group list through deepCopy inside DeepCopyScope; @JvmOverloads gives Java callers
 * overloads for the defaults.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.ProductDetailSectionsType

@JvmOverloads
public fun ProductSectionVariant.deepCopy(sectionsType: ProductDetailSectionsType = this.sectionsType, isSectionEnabled: Boolean = this.isSectionEnabled, productVariantGroups: List<ProductVariantGroup> = this.productVariantGroups ): ProductSectionVariant = ProductSectionVariant(sectionsType = sectionsType, isSectionEnabled = isSectionEnabled, productVariantGroups = DeepCopyScope.run { productVariantGroups.deepCopy() })
