/*
 * Holds the data for the add-on overview section: a sales pitch that may be null, coupon and
 * credit amounts, the number of selected add-ons and the price totals for the selected items. Each
 * number defaults to zero.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType

class ProductSectionAddOnOverview(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW,
    override var isSectionEnabled: Boolean = true,
    val salesPitch: String?,
    val couponCreditValue:Float =0f,
    var availableCredit:Float=0f,
    var noOfselectedAddons:Int=0,
    var isVoucherCouponAvailable:Boolean=false,
    var extraCharge:Float=0f,
    var selectedItemsMrpPrice:Float=0f,
    var selectedItemSalePrice:Float=0f
    ) : ProductSection(sectionsType, isSectionEnabled)
