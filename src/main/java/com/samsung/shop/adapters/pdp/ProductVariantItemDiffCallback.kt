/*
 * DiffUtil rules for variant items: two entries count as the same row when their childItemType
 * matches, so items that share a type are paired with one another.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductVariant

class ProductVariantItemDiffCallback : DiffUtil.ItemCallback<ProductVariant>() {
    override fun areItemsTheSame(oldItem: ProductVariant, newItem: ProductVariant): Boolean {
        return oldItem.childItemType == newItem.childItemType
    }

    /**
     * Contents are compared with ProductVariant's equals, with the DiffUtilEquals lint suppressed.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductVariant, newItem: ProductVariant): Boolean {
        return oldItem == newItem
    }
}
