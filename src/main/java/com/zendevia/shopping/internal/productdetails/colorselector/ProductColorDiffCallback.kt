/*
 * Tells a list diff which colour swatches are the same entry, by image id, and whether their
 * content changed, by data-class equality.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import androidx.recyclerview.widget.DiffUtil

internal class ProductColorDiffCallback : DiffUtil.ItemCallback<ProductColorItem>() {
    override fun areItemsTheSame(
        oldItem: ProductColorItem,
        newItem: ProductColorItem
    ): Boolean {
        return oldItem.image?.id == newItem.image?.id
    }

    override fun areContentsTheSame(
        oldItem: ProductColorItem,
        newItem: ProductColorItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: ProductColorItem, newItem: ProductColorItem): Any? {
        // A change in selection or availability gives the payload true; any other difference gives
        // null.
        return if (oldItem.isSelected != newItem.isSelected || oldItem.isAvailable != newItem.isAvailable) {
            true
        } else {
            null
        }
    }
}
