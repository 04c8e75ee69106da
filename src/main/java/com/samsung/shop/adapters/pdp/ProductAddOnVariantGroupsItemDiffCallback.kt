/*
 * DiffUtil rules for add-on variant groups: entries with the same variantGroupName are treated as
 * one row that moved or changed.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductVariantGroup

class ProductAddOnVariantGroupsItemDiffCallback : DiffUtil.ItemCallback<ProductVariantGroup>() {
    override fun areItemsTheSame(oldItem: ProductVariantGroup, newItem: ProductVariantGroup): Boolean {
        return oldItem.variantGroupName == newItem.variantGroupName
    }

    /**
     * Contents use ProductVariantGroup's equals, so a group is rebound only when equals sees a
     * difference; the DiffUtilEquals lint is suppressed here.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductVariantGroup, newItem: ProductVariantGroup): Boolean {
        return oldItem == newItem
    }
}
