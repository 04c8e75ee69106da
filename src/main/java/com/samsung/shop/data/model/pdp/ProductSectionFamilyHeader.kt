/*
 * Builds the tab header for a product family on the detail page. Each family detail is paired with
 * its display name, and the tab whose detail id matches the current product is marked as selected.
 * Build yields a header only when the family has at least two members. selectedTabIndex stays
 * mutable so the selection can move later.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.ProductDetailSectionsType.SECTION_TYPE_PRODUCT_FAMILY_HEADER
import com.sec.android.milksdk.core.db.model.greenDaoModel.FamilyDetail
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product

/**
 * ProductSectionFamilyHeader: product detail section holding the tab names of a product family
 * and the index of the selected tab
 */

data class ProductSectionFamilyHeader(
        override val sectionsType: ProductDetailSectionsType = SECTION_TYPE_PRODUCT_FAMILY_HEADER,
        override var isSectionEnabled: Boolean = true,
        val familiyNames:List<String>,
        val familyDetailsList:List<FamilyDetail>,
        var selectedTabIndex:Int = 0) : ProductSection(sectionsType, isSectionEnabled) {
    companion object {
        fun build(list: List<FamilyDetail>?, product: Product?): ProductSectionFamilyHeader? {
            if (list != null) {
                // A family of zero or one members gets no header, so null here means no tabs, the
                // same as a null list.
                if (list.size > 1) {
                    // Stays 0 when no detail id matches the product id, including when product is
                    // null.
                    var selectedTabIndex = 0
                    // The last match wins: if the details at indices 1 and 3 both match productId,
                    // selectedTabIndex ends as 3.
                    list?.forEachIndexed { index, o ->
                        if(o.familyDetailId == product?.productId){selectedTabIndex =index}
                    }
                    // Mapping keeps list order, so familiyNames[i] labels familyDetailsList[i] and
                    // selectedTabIndex indexes both lists.
                    val familyNames: List<String> = list.map { it.familyDetailName }
                    return ProductSectionFamilyHeader(
                            familiyNames = familyNames,
                            familyDetailsList = list,
                            selectedTabIndex = selectedTabIndex
                            )
                } else return null
            } else return null
        }
    }
}
