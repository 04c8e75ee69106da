/*
 * Lets a ListAdapter diff add-on details. Two items count as the same entry when their
 * addOnfamilyId matches, and their contents match when ProductAddOnDetail's equals says so.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductAddOnDetail

class ProductAddOnDetailDiffCallback: DiffUtil.ItemCallback<ProductAddOnDetail>() {
    override fun areItemsTheSame(oldItem: ProductAddOnDetail, newItem: ProductAddOnDetail): Boolean {
        return oldItem.addOnfamilyId == newItem.addOnfamilyId
    }

    /**
     * The result depends on how ProductAddOnDetail implements equals.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductAddOnDetail, newItem: ProductAddOnDetail): Boolean {
        return oldItem == newItem
    }
}
