/*
 * Shows the colour swatches with a ListAdapter, so DiffUtil works out changes from each submitted
 * list and item updates can arrive with payloads.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.databinding.FwShoppingProductColorItemBinding

/** The colour swatches of a product; a payload bind only restyles the swatch (selected, unavailable). */
internal class ProductColorSelectorAdapter(
    val imageLoader: ImageLoader,
    val onItemClick: (ProductColorItem) -> Unit,
) : ListAdapter<ProductColorItem, ProductColorViewHolder>(ProductColorDiffCallback()) {

    /**
     * Each holder receives this adapter, whose imageLoader and onItemClick are public.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductColorViewHolder(
        this,
        FwShoppingProductColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ProductColorViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onBindViewHolder(holder: ProductColorViewHolder, position: Int, payloads: MutableList<Any>) {
        // Non-empty payloads mean only the swatch's state changed, so applyItemState restyles it;
        // empty payloads force a full bind.
        if (payloads.isEmpty()) holder.bind(getItem(position)) else holder.applyItemState(getItem(position))
    }
}
