/*
 * Lets DiffUtil match product details items by id and treat them as unchanged only when they are
 * equal. For matched but changed items, it describes what changed as a list of payloads. Header,
 * title and color selector items produce payloads for specific fields; any other pairing yields
 * none.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.recyclerview.widget.DiffUtil

/*
* Here we compare payloads to understand what changes have been received.
*/
class ProductDetailsDiffCallback : DiffUtil.ItemCallback<ProductDetailsItem>() {
    override fun areItemsTheSame(
        oldItem: ProductDetailsItem,
        newItem: ProductDetailsItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ProductDetailsItem,
        newItem: ProductDetailsItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: ProductDetailsItem, newItem: ProductDetailsItem): Any? {
        // Several payloads may be collected at once: a title item whose price and original price
        // both changed gives [PriceChangePayload, OriginalPriceChangePayload].
        val changePayloads = mutableListOf<Any>()
        if (oldItem is ProductDetailsHeaderItem && newItem is ProductDetailsHeaderItem) {
            if (newItem.imagePosition != oldItem.imagePosition) {
                changePayloads.add(ImagePositionChangePayload(newItem.imagePosition))
            }
        }
        if (oldItem is ProductDetailsTitleItem && newItem is ProductDetailsTitleItem) {
            if (newItem.productName != oldItem.productName) {
                changePayloads.add(TitleChangePayload(newItem.productName))
            }
            if (newItem.productPrice != oldItem.productPrice) {
                changePayloads.add(PriceChangePayload(newItem.productPrice))
            }
            if (newItem.originalPrice != oldItem.originalPrice) {
                changePayloads.add(OriginalPriceChangePayload(newItem.originalPrice))
            }
        }
        if (oldItem is ProductColorSelectorItem && newItem is ProductColorSelectorItem) {
            if (oldItem.viewState.selectedColor != newItem.viewState.selectedColor) {
                // This payload carries no value; the new selection lives in newItem's view state.
                changePayloads.add(ColorSelectionChangePayload)
            }
        }
        // Returning null instead of an empty list means no partial update is described for this
        // pair.
        return changePayloads.ifEmpty { null }
    }
}
