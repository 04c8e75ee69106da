/*
 * Binds an attribute option row: title and subtitle text, with text, arrow tint and divider colors
 * taken from the item's themed resources. It also shows an unavailable label and sets a row click
 * that passes the item's attribute to the adapter's onAttributeClickListener.
 */
package com.zendevia.shopping.internal.productdetails

import android.content.Context
import androidx.core.view.isVisible
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsOptionsBinding
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.setTintColor
import com.zendevia.utility.setOnSingleClick

internal class OptionsViewHolder(
    private val callbacks: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsOptionsBinding
) : ProductDetailsViewHolder(binding.root) {

    override fun bind(item: ProductDetailsItem) {
        val context: Context = binding.root.context
        item as ProductDetailsAttributeItem

        with(binding) {
            tvTitle.text = item.title
            tvTitle.setTextColor(context.color(item.themedResources.textColor()))
            tvSubTitle.text = item.subTitle
            tvSubTitle.setTextColor(context.color(item.themedResources.textColor()))

            ivArrowRight.setTintColor(item.themedResources.arrowTintColor())

            dividerBottom.setBackgroundColor(context.color(item.themedResources.dividerColor()))
            // Top and bottom dividers share one themed color.
            dividerTop.setBackgroundColor(context.color(item.themedResources.dividerColor()))

            // The unavailable label shows only when isAvailable is false.
            tvUnavailable.isVisible = item.isAvailable.not()
            // The click uses item.attribute from the item bound at this time.
            root.setOnSingleClick {
                callbacks.onAttributeClickListener.onOptionsClick(item.attribute)
            }
        }
    }
}
