/*
 * Binds a ProductListItem to the product row: title, price labels, key-moment view, availability
 * styling, icon and row click. The adapter applies the availability colours and loads the icon. A
 * click goes to the fragment's view model only when the product is available.
 */
package com.zendevia.shopping.internal.products

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingItemProductBinding
import com.zendevia.utility.setOnSingleClick

internal class ProductViewHolder(
    private val adapter: ProductsAdapter,
    private val binding: FwShoppingItemProductBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Every view property is set on every call, so a recycled holder keeps nothing from its
     * previous item.
     */
    fun bind(item: ProductListItem) {
        binding.tvTitle.text = item.productName
        if (item.hidePrice) {
            binding.tvOriginalPrice.isVisible = false
            binding.tvPrice.isVisible = false
            binding.tvDiscount.isVisible = false
        } else {
            // Check if both original price and price are present
            if (item.priceLabel.originalPrice != null && item.priceLabel.price != null) {
                binding.tvOriginalPrice.isVisible = true
                val spannableString =
                    SpannableString(item.priceLabel.originalPrice)
                // The strikethrough covers the whole original price string, from index 0 to its
                // length.
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    item.priceLabel.originalPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvOriginalPrice.text = spannableString
                binding.tvPrice.isVisible = true
                binding.tvPrice.text = item.priceLabel.price
            } else if (item.priceLabel.price == null) {
                // no price to show, hide both price labels
                binding.tvOriginalPrice.isVisible = false
                binding.tvPrice.isVisible = false
            } else { // only the price should be shown
                binding.tvOriginalPrice.isVisible = false
                binding.tvPrice.isVisible = true
                binding.tvPrice.text = item.priceLabel.price
            }
            // Ensure discount label is visible if it's not null or empty
            binding.tvDiscount.isVisible = !item.priceLabel.discount.isNullOrEmpty()
            binding.tvDiscount.text = item.priceLabel.discount
        }
        // This runs in both branches, so tvPrice gets the price text even when hidePrice hid it;
        // only its visibility depends on the branch.
        binding.tvPrice.text = item.priceLabel.price
        // The key-moment view gets true only for ShoppingTheme.DARK.
        binding.keyMoment.init(item.theme == ShoppingTheme.DARK)
        binding.keyMoment.isVisible = item.hasKeyMoment
        // The listener is always attached; when the item's callback is null, a click does nothing.
        binding.keyMoment.setOnClickListener { onKeyMomentClicked(item, it) }

        val isAvailable = item.product.isAvailable
        // The adapter greys the text and shows the sold-out overlay when the product is
        // unavailable.
        adapter.bindItemState(binding, isAvailable, item.primaryTextColor, item.secondaryTextColor)

        val iconUrl = item.iconUrl
        if (iconUrl != null) {
            // The same placeholder drawable is used while loading and on a load error.
            val imageLoaderConfig = ImageLoaderConfig.Builder()
                .placeholder(R.drawable.fw_shopping__product_placeholder)
                .error(R.drawable.fw_shopping__product_placeholder)
                .build()
            adapter.imageLoader.load(iconUrl, binding.ivProductIcon, imageLoaderConfig)
        } else {
            // With no URL the placeholder is set directly, so a recycled row does not keep the
            // last product's image.
            binding.ivProductIcon.setImageResource(R.drawable.fw_shopping__product_placeholder)
        }
        binding.root.setOnSingleClick {
            // Clicks on unavailable products are ignored. The cast holds because the adapter's
            // constructor takes a ProductsFragment.
            if (isAvailable) {
                (adapter.clickListener as ProductsFragment).productsViewModel.value.onProductClicked(item.product)
            }
        }
    }

    private fun onKeyMomentClicked(item: ProductListItem, view: View) {
        item.onKeyMomentClicked?.invoke()
    }
}
