/*
 * DiffUtil rules for product page sections: rows match when sectionsType is the same reference
 * (===), and their contents are compared with equals.
 */
package com.samsung.shop.adapters.pdp

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.samsung.shop.data.model.pdp.ProductSection

class ProductSectionDiffCallback : DiffUtil.ItemCallback<ProductSection>() {
    override fun areItemsTheSame(oldItem: ProductSection, newItem: ProductSection) =
        oldItem.sectionsType === newItem.sectionsType

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ProductSection, newItem: ProductSection) =
        oldItem == newItem
}
