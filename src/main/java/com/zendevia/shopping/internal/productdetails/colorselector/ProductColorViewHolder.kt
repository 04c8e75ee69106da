/*
 * Binds one colour swatch row: its visual state, tap handling and image. applyItemState updates
 * only the background, the unavailable overlay and the image alpha, so it can run without
 * reloading the image.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingProductColorItemBinding
import com.zendevia.shopping.internal.drawable

internal class ProductColorViewHolder(
    private val adapter: ProductColorSelectorAdapter,
    private val binding: FwShoppingProductColorItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProductColorItem) {
        applyItemState(item)

        binding.root.setOnClickListener {
            // Captures the item from this bind, so a recycled holder reports the item it was last
            // bound to.
            adapter.onItemClick(item)
        }

        // A missing image passes an empty URL, and the placeholder also serves as the error image.
        adapter.imageLoader.load(
            imageUrl = item.image?.url ?: "",
            imageView = binding.ivProductColor,
            imageLoaderConfig = ImageLoaderConfig.Builder()
                .placeholder(R.drawable.fw_shopping__product_placeholder)
                .error(R.drawable.fw_shopping__product_placeholder)
                .build()
        )
    }

    fun applyItemState(item: ProductColorItem) {
        // Selection is checked first, so an item that is both selected and unavailable shows the
        // selected frame at full alpha with no overlay.
        when {
            item.isSelected -> {
                binding.root.background = binding.root.context.drawable(item.themedResources.selectedDrawableRes())
                binding.frameColorUnavailable.visibility = View.GONE
                binding.ivProductColor.alpha = 1f
            }

            !item.isAvailable -> {
                binding.root.background = null
                binding.frameColorUnavailable.background = binding.root.context.drawable(item.themedResources.unavailableDrawableRes())
                binding.frameColorUnavailable.visibility = View.VISIBLE
                binding.ivProductColor.alpha = 0.5f
            }

            else -> {
                // Each branch resets what the others change, because a recycled row may still
                // carry an earlier item's look.
                binding.root.background = null
                binding.ivProductColor.alpha = 1f
                binding.frameColorUnavailable.visibility = View.GONE
            }
        }
    }
}
