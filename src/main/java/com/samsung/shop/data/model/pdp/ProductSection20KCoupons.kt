/*
 * Models a product-detail section whose type defaults to the 20K advantage kind, passing type and
 * enabled flag up to ProductSection.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSection20KCoupons(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_20K_ADVANTAGE,
    override var isSectionEnabled: Boolean = true,
    var isSelected: Boolean = false,
    var isLoading: Boolean = false,
    val coupon: ProductSection20kDiscount? = null
) : ProductSection(sectionsType, isSectionEnabled)
