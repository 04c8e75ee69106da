/*
 * DiffUtil rules for lists of add-on variants: two entries are the same row when their
 * variantValue matches.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductVariant

class ProductAddOnVariantDiffCallback : DiffUtil.ItemCallback<ProductVariant>() {
    override fun areItemsTheSame(oldItem: ProductVariant, newItem: ProductVariant): Boolean {
        return oldItem.variantValue == newItem.variantValue
    }

    /**
     * Content equality relies on ProductVariant's equals, so the row is redrawn only when equals
     * reports a difference; lint's DiffUtilEquals warning is silenced for that.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductVariant, newItem: ProductVariant): Boolean {
        return oldItem == newItem
    }

}
