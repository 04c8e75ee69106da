/*
 * Copies a ProductAddOnDetail, replacing only the fields passed in. The variant groups, the
 * variant-product map and the bundle product list go through DeepCopyScope.deepCopy. Each of those
 * calls sits behind a safe call, so a null collection stays null. Every other field, including
 * selectedVariant, is handed to the constructor as it is, so without an override the copy refers
 * to the same selected variant object as the source.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

/**
 * Each default reads the receiver's current value, so deepCopy() with no arguments rebuilds every
 * field, and JvmOverloads gives Java callers overloads that leave out trailing arguments.
 */
@JvmOverloads
fun ProductAddOnDetail.deepCopy(
    childItemType: ProductDetailSectionsChildItemType = this.childItemType,
    variantGroups: List<ProductVariantGroup>? = this.variantGroups,
    isSelected: Boolean = this.isSelected,
    selectedVariant: ProductAddOnVariant? = this.selectedVariant,
    addOnfamilyId: String? = this.addOnfamilyId,
    groupName: String = this.groupName,
    badgeName: String? = this.badgeName,
    badgeColor: String? = this.badgeColor,
    groupOrder: Int? = this.groupOrder,
    productOrder: Int? = this.productOrder,
    isVoucherOfferAvailable: Boolean = this.isVoucherOfferAvailable,
    isBundle: Boolean = this.isBundle,
    isBundleChild: Boolean = this.isBundleChild,
    addOnVaraintProducts: Map<String, ProductAddOnVariant>? = this.addOnVaraintProducts,
    bundleProductsList: List<ProductAddOnDetail>? = this.bundleProductsList,
): ProductAddOnDetail = ProductAddOnDetail(
    childItemType,
    variantGroups?.let { DeepCopyScope.deepCopy(it) },
    isSelected,
    selectedVariant,
    addOnfamilyId,
    groupName,
    badgeName,
    badgeColor,
    groupOrder,
    productOrder,
    isVoucherOfferAvailable,
    isBundle,
    isBundleChild,
    addOnVaraintProducts?.let { DeepCopyScope.deepCopy(it) },
    bundleProductsList?.let { DeepCopyScope.deepCopy(it) },
)
