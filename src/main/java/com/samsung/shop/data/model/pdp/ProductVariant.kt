/*
 * Models one selectable product variant option as a child item of a product detail section. Each
 * variant has a name, a value, an optional color and the SKUs it covers, plus mutable flags for
 * selection, availability, stock, delivery and error display. getMinimumPriceForVaraint finds the
 * lowest sale price from a SKU map, and getFormattedMinPrice formats the separately held
 * skuMinimumPrice.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_ADD_ON_VARIANT_OTHER
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_COLOR
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_OTHER
import com.sec.android.milksdk.core.util.PriceFormatter

@DeepCopy
data class ProductVariant(
    override val childItemType: ProductDetailSectionsChildItemType = ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_OTHER,
    val variantName: String,
    val variantValue: String,
    val variantColor: Int? = null,
    val products: MutableList<String>,
    var selected: Boolean = false,
    var isVariantCombinationAvailable: Boolean = false,
    var isVariantCombinationStockAvailable: Boolean = false,
    var isDeliveryAvailable: Boolean = true,
    val showError: Boolean = false,
    var skuMinimumPrice: Float? = null,
    var displayDeliveryNotAvailableError: Boolean = false,
    var displayOutOfStockAvailableError: Boolean = false,
    var parentIntersectedSkus: MutableList<String> = mutableListOf()
) : ProductSectionChildItem(childItemType) {
    /**
     * Returns an empty string when no minimum price is set.
     */
    fun getFormattedMinPrice(): String = skuMinimumPrice?.let { PriceFormatter.getPriceStringFromFloat(it) }.orEmpty()

    /**
     * Puts each word on its own line, so "Phantom Black" becomes "Phantom\nBlack".
     */
    fun getFormattedProductVariantName(): String = variantValue.replace(" ", "\n")

    /**
     * Skips SKUs that are missing from the map or have no sale price and keeps the lowest of the
     * rest, so prices 999.99, null and 899.99 give 899.99.
     */
    fun getMinimumPriceForVaraint(productFamilyDetails: Map<String, ProductDetail>): Float? {
        var minPrice = Float.MAX_VALUE
        for (variantSku in products) {
            val productDetail: ProductDetail? = productFamilyDetails.get(variantSku)
            val salesPrice = productDetail?.getProductSalePrice()

            salesPrice?.let {
                if (it < minPrice) {
                    minPrice = it
                }
            }
        }
        // The MAX_VALUE sentinel is still in place when no SKU supplied a price, which includes an
        // empty products list, so null is returned.
        return if (minPrice == Float.MAX_VALUE) null else minPrice
    }

    companion object {
        /**
         * A non-empty hex value selects a color type, while null or empty selects an "other" type,
         * and isAddon chooses between the add-on and regular forms.
         */
        fun getVariantType(colorHexValue: String?, isAddon: Boolean): ProductDetailSectionsChildItemType =
            if (!isAddon) {
                if (colorHexValue.isNullOrEmpty()) CHILD_ITEM_TYPE_VARIANT_OTHER
                else CHILD_ITEM_TYPE_VARIANT_COLOR
            } else {
                if (colorHexValue.isNullOrEmpty()) CHILD_ITEM_TYPE_ADD_ON_VARIANT_OTHER
                else CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR
            }
    }
}
