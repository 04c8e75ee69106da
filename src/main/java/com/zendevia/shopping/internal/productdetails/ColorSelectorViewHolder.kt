/*
 * Binds a color-selector row: the divider takes the item's color resource, and the selector view
 * renders the item's view state and forwards each color tap to the adapter's onColorClickListener.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsColorSelectorBinding
import com.zendevia.shopping.internal.color

internal class ColorSelectorViewHolder(
    private val callbacks: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsColorSelectorBinding
) : ProductDetailsViewHolder(binding.root) {
    override fun bind(item: ProductDetailsItem) {
        val context = binding.root.context
        item as ProductColorSelectorItem
        with(binding) {
            binding.divider.setBackgroundColor(context.color(item.dividerColor))
            binding.colorSelector.bindState(item.viewState) { clickItem ->
                callbacks.onColorClickListener.invoke(clickItem)
            }
        }
    }
}
