/*
 * Holds a product detail page's add-on products, both ungrouped and grouped by tab key, and works
 * out what the selected tab shows. Every derived member looks up addOnDetailProductsGropuped and
 * isTabSectionExpandedMapping by selectedTabIdentifier, so changing that key or the tab's expanded
 * flag changes every result together.
 */
package com.samsung.shop.data.model.pdp

import android.content.Context
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.ProductDetailSectionsType

data class ProductSectionAddOnContent(  override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT,override var isSectionEnabled: Boolean = true,
                                        var addOnDetailProductsListNotGrouped: List<ProductAddOnDetail>, var  maxNoOfItems: Int, var isTabSectionExpandedMapping: MutableMap<String, Boolean> = mutableMapOf(),var isGroupedByEnabled:Boolean=false,var selectedTabIdentifier: String,
                                        var addOnDetailProductsGropuped:Map<String,List<ProductAddOnDetail>>):ProductSection(sectionsType,isSectionEnabled){
    val addOnProductsList:List<ProductAddOnDetail>?
        get() {
            // A collapsed tab is cut to its first maxNoOfItems items: with 7 items and
            // maxNoOfItems 3 this gives items 0 to 2, while a tab with 2 items comes back whole.
            // An unknown tab gives null.
            return run {
                val productItemsList =addOnDetailProductsGropuped[selectedTabIdentifier]
                if(isTabSectionExpandedMapping[selectedTabIdentifier] == true)
                    productItemsList
                else{
                    productItemsList?.let {
                        if(it.size < maxNoOfItems)
                            productItemsList.slice(0..(productItemsList.size -1))
                        else
                            productItemsList.slice(0..(maxNoOfItems -1))
                    }
                }
            }
        }
    fun getExpandCollapseViewText(context: Context) :String  =
         if(expandedCollapsed) context.getString(R.string.view_less) else
             addOnDetailProductsGropuped[selectedTabIdentifier]?.let {
        // The number shown is how many items are hidden: 7 items minus 3 gives 4. An unknown tab
        // gives an empty string.
        String.format(context.getString(R.string.view_more_items),it.size -maxNoOfItems,)
    }?:""
    val expandedCollapsed :Boolean
    get() = isTabSectionExpandedMapping[selectedTabIdentifier] ?:false

    fun showViewMore(): Boolean {
        return addOnDetailProductsGropuped[selectedTabIdentifier]?.let {
            it.size > maxNoOfItems
        }?:false

    }
    val addOnProductsSize :Int?
    get() =addOnDetailProductsGropuped[selectedTabIdentifier]?.size


}
