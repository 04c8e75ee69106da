/*
 * Models the gift add-on section of a product page, with gift lists grouped by tab identifier and
 * an expanded flag per tab. Every method reads the list for selectedTabIdentifier, so changing it
 * switches what they all report. When a tab is collapsed, only maxNoOfItems items are shown and
 * the label counts the hidden ones.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSectionGift(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION,
    override var isSectionEnabled: Boolean = true,
    var maxNoOfItems : Int,
    var isTabSectionExpandedMapping : MutableMap<String, Boolean> = mutableMapOf(),
    var selectedTabIdentifier : String,
    var giftDetailProductsGropuped : Map<String, List<ProductAddOnDetail>>,
    var giftDetailProductsListNotGrouped : List<ProductAddOnDetail>,
    val sectionTitle : String?,
    val sectionMessage : String?
) :
    ProductSection(
        sectionsType = sectionsType,
        isSectionEnabled = isSectionEnabled
    ) {

    /**
     * True only when the selected tab's list is longer than maxNoOfItems; an unknown tab gives
     * false.
     */
    fun showViewMore() : Boolean {
        val currentTabGiftItemList = giftDetailProductsGropuped.get(selectedTabIdentifier)
        currentTabGiftItemList?.let { list->
            return list.size > maxNoOfItems
        }
        return false
    }

    fun getExpandCollapseViewText(context: Context) = if (getExpandedCollapsed()) context.getString(R.string.view_less) else {
        val giftMap = giftDetailProductsGropuped[selectedTabIdentifier]
        if (giftMap != null) {
            val text = context.getString(R.string.view_more_items)
             // For example, 7 items with maxNoOfItems 3 formats 4 into the label.
             String.format(text, giftMap.size - maxNoOfItems)
        } else {
            ""
        }
    }

    fun getExpandedCollapsed() : Boolean
    {
        // Tabs missing from the mapping count as collapsed.
        return isTabSectionExpandedMapping[selectedTabIdentifier] ?: false
    }

    fun getGiftProductsList() :  List<ProductAddOnDetail>?
    {
        val currentTabGiftItemList = giftDetailProductsGropuped.get(selectedTabIdentifier)
        if (isTabSectionExpandedMapping[selectedTabIdentifier] == true)
        {
            return currentTabGiftItemList
        } else {
            // A collapsed tab yields a copy of its first min(size, maxNoOfItems) items, so 5 items
            // with a maximum of 3 gives items 0 to 2.
            currentTabGiftItemList?.let { list ->
                return if (list.size < maxNoOfItems) list.slice(0 until list.size).toList() else list.slice(0 until maxNoOfItems).toList()
            }
            return null
        }
    }

    /**
     * Null when the selected tab has no list.
     */
    fun getGiftProductsSize() = giftDetailProductsGropuped.get(selectedTabIdentifier)?.size

}
