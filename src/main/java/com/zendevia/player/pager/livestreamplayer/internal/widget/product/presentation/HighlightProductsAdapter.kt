/*
 * Shows highlighted products as image-only rows. ListAdapter diffs each submitted list with
 * DiffUtils, onCreateViewHolder inflates one row layout, and onBindViewHolder hands the item at
 * each position to ItemViewHolder.bind. That method wires the row click to the item's own onClick
 * and loads the product image, or shows the placeholder drawable when there is no url.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.player.common.R
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.utility.setOnSingleClick

internal class HighlightProductsAdapter(
    private val imageLoader: ImageLoader,
) : ListAdapter<HighlightedItem, HighlightProductsAdapter.ItemViewHolder>(DiffUtils()) {
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every later bind of that recycled row.
         */
        private val ivProductIcon: ImageView = view.findViewById(R.id.ivProductIcon)

        fun bind(item: HighlightedItem) {
            // Set on every bind, so a recycled row calls the callback of the item it now shows
            // rather than the one it first held.
            view.setOnSingleClick { item.onClick() }

            // The same placeholder is used while loading and on error. The else branch sets it
            // directly, so a recycled row with a null url does not keep the previous product's
            // picture.
            if (item.url != null) {
                imageLoader.load(item.url, ivProductIcon,
                    ImageLoaderConfig.Builder()
                        .placeholder(ShoppingResources.drawable.fw_shopping__product_placeholder)
                        .error(ShoppingResources.drawable.fw_shopping__product_placeholder)
                        .build()
                )
            } else {
                ivProductIcon.setImageResource(ShoppingResources.drawable.fw_shopping__product_placeholder)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position).let { product ->
            holder.bind(product)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fw_player_common__highlighted_product,
            parent, false
        )
        return ItemViewHolder(view)
    }

    class DiffUtils : DiffUtil.ItemCallback<HighlightedItem>() {
        override fun areItemsTheSame(
            oldItem: HighlightedItem,
            newItem: HighlightedItem,
        ): Boolean {
            // Identity is the id alone. An item whose other fields change keeps its row and is
            // only rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: HighlightedItem,
            newItem: HighlightedItem,
        ): Boolean {
            // Uses the item's equals, so which field changes trigger a rebind follows how
            // HighlightedItem defines equality.
            return oldItem == newItem
        }
    }
}
