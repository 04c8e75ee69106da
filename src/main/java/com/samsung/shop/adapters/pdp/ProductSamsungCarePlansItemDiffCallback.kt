/*
 * DiffUtil rules for Samsung Care plan lists: plans with the same samsungCareProductId count as
 * one row that moved or changed.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan

class ProductSamsungCarePlansItemDiffCallback : DiffUtil.ItemCallback<ProductSamsungCarePlan>() {
    override fun areItemsTheSame(oldItem: ProductSamsungCarePlan, newItem: ProductSamsungCarePlan): Boolean {
        return oldItem.samsungCareProductId == newItem.samsungCareProductId
    }

    /**
     * Contents use ProductSamsungCarePlan's equals, so a plan row is rebound only when equals
     * reports a difference; the DiffUtilEquals lint is suppressed.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductSamsungCarePlan, newItem: ProductSamsungCarePlan): Boolean {
        return oldItem == newItem
    }
}
