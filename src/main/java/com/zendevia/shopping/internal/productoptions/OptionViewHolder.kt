/*
 * Binds one option row entirely from its ProductOptionItem and reports taps back through the
 * adapter's listener.
 */
package com.zendevia.shopping.internal.productoptions

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.shopping.databinding.FwShoppingItemOptionValueBinding
import com.zendevia.shopping.internal.color

/**
 * One value of the attribute being chosen: its name, an "unavailable" mark when no unit has that
 * combination, and the selected or plain background of the theme.
 */
internal class OptionViewHolder(
    private val adapter: OptionsAdapter,
    private val binding: FwShoppingItemOptionValueBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProductOptionItem) {
        val resources = item.themedResources
        binding.title.text = item.value
        // textColorRes is a resource id; it is resolved to a colour with the row's context.
        binding.title.setTextColor(binding.root.context.color(resources.textColorRes))
        binding.tvUnavailable.isVisible = !item.isAvailable
        binding.root.setBackgroundResource(
            if (item.isSelected) resources.selectedBackgroundDrawableRes else resources.backgroundDrawableRes
        )
        // The lambda captures this item and reads adapter.listener at click time, not at bind
        // time.
        binding.root.setOnClickListener { adapter.listener.onOptionClick(item.attribute, item.value) }
    }
}
