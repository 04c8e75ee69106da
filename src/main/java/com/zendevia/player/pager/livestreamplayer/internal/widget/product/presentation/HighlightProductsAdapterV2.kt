/*
 * Renders highlighted products as cards with image, title and price, and sizes each card by how
 * many items the list holds. Submitted lists are diffed by id and by equality through DiffUtils.
 * onCreateViewHolder inflates the view binding, and bind fills it from a HighlightedItemV2,
 * sending clicks to onProductClick with the item's product. onCurrentListChanged and the itemCount
 * check in bind work together, so layout params follow the current list size.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.product.Product
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonHighlightedProductV2Binding
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.utility.setOnSingleClick

internal class HighlightProductsAdapterV2(
    private val imageLoader: ImageLoader,
    internal val onProductClick: (Product) -> Unit,
) : ListAdapter<HighlightedItemV2, HighlightProductsAdapterV2.ItemViewHolder>(DiffUtils()) {
    inner class ItemViewHolder(
        val binding: FwPlayerCommonHighlightedProductV2Binding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HighlightedItemV2) {
            val context = binding.root.context
            // Registered on each bind, so a recycled card reports the product it currently shows.
            binding.root.setOnSingleClick { onProductClick(item.product) }

            // A lone item fills the whole list; with two or more, each card takes the fixed
            // highlight width. itemCount is read at bind time, so onCurrentListChanged rebinds
            // the kept rows when the list turns into or out of a single item.
            if (itemCount == 1) {
                val layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.root.layoutParams = layoutParams
            } else {
                // getDimension returns pixels as a float. toInt truncates it, for example 120.75
                // becomes 120.
                val defaultSize =
                    context.resources.getDimension(R.dimen.fw_player_common__highlight_product_width)
                        .toInt()
                val layoutParams = RecyclerView.LayoutParams(
                    defaultSize,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.root.layoutParams = layoutParams
            }

            // A null url skips the loader and sets the placeholder directly, which also clears an
            // image left by a previous item.
            if (item.url != null) {
                imageLoader.load(item.url, binding.ivProductImage,
                    ImageLoaderConfig.Builder()
                        .placeholder(ShoppingResources.drawable.fw_shopping__product_placeholder)
                        .error(ShoppingResources.drawable.fw_shopping__product_placeholder)
                        .build()
                )
            } else {
                binding.ivProductImage.setImageResource(ShoppingResources.drawable.fw_shopping__product_placeholder)
            }
            binding.tvProductTitle.text = item.name

            // The branch value is written to tvPrice once at the end, after any text the inner
            // branches set. An unavailable item gets the sold-out string. An available item gets
            // item.price, even when hidePrice has made the view GONE.
            val price: String? = if (item.isAvailable) {
                // All three price views are hidden, but the branch still yields item.price, which
                // goes into the hidden tvPrice.
                if (item.hidePrice) {
                    binding.tvOriginalPrice.visibility = View.GONE
                    binding.tvPrice.visibility = View.GONE
                    binding.tvDiscount.visibility = View.GONE
                } else {

                    // Both prices present means the original is shown struck through across its
                    // whole length. For example, "$20.00" gets the span from 0 to 6.
                    if (item.originalPrice != null && item.price != null) {
                        binding.tvOriginalPrice.visibility = View.VISIBLE
                        binding.tvOriginalPrice.text =
                            SpannableString(item.originalPrice).apply {
                                // Exclusive on both ends, so text added at either edge is not
                                // struck through.
                                setSpan(
                                    StrikethroughSpan(),
                                    0,
                                    item.originalPrice.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        binding.tvPrice.visibility = View.VISIBLE
                        binding.tvPrice.text = item.price

                    } else if (item.price == null) {
                        binding.tvOriginalPrice.visibility = View.GONE
                        binding.tvPrice.visibility = View.GONE
                    } else {
                        binding.tvOriginalPrice.visibility = View.GONE
                        binding.tvPrice.visibility = View.VISIBLE
                        binding.tvPrice.text = item.price
                    }

                    // The badge shows only for a non-null, non-empty discount. A null discount
                    // sets empty text and the view is hidden.
                    if (item.discount?.isNotEmpty() == true) {
                        binding.tvDiscount.visibility = View.VISIBLE
                    } else {
                        binding.tvDiscount.visibility = View.GONE
                    }
                    binding.tvDiscount.text = item.discount
                }
                item.price
            } else {
                // Sold out replaces the price area: tvPrice stays visible to carry the sold-out
                // string, and the original price and discount are hidden.
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvDiscount.visibility = View.GONE
                binding.tvOriginalPrice.visibility = View.GONE
                context.getString(ShoppingResources.string.fw_shopping__sold_out)
            }

            // Overwrites the text set at the earlier price assignments.
            binding.tvPrice.text = price
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position).let { product ->
            holder.bind(product)
        }
    }

    override fun onCurrentListChanged(previousList: List<HighlightedItemV2>, currentList: List<HighlightedItemV2>) {
        // Rebinds only when the list enters or leaves the single-item case. Going from 1 item to 3
        // gives true != false, so rows 0 to 2 rebind with the fixed width. Going from 2 to 3
        // leaves card widths as they were.
        if ((previousList.size == 1) != (currentList.size == 1)) notifyItemRangeChanged(0, currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            FwPlayerCommonHighlightedProductV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

        return ItemViewHolder(view)
    }

    class DiffUtils : DiffUtil.ItemCallback<HighlightedItemV2>() {
        /**
         * Rows are matched by id alone, so a changed name or price on the same id rebinds the
         * existing card.
         */
        override fun areItemsTheSame(
            oldItem: HighlightedItemV2,
            newItem: HighlightedItemV2,
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on HighlightedItemV2's equals to decide whether a matched card needs rebinding.
         */
        override fun areContentsTheSame(
            oldItem: HighlightedItemV2,
            newItem: HighlightedItemV2,
        ): Boolean =
            oldItem == newItem
    }
}
