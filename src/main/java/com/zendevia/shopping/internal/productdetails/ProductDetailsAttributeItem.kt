/*
 * List row for one product attribute, holding its title, subtitle, availability and a set of theme
 * color resources. The companion object supplies the dark and light resource sets, plus a DiffUtil
 * callback and a comparator for diffing and ordering these rows.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.shopping.ShoppingResources
import com.zendevia.shopping.internal.ProductAttribute

internal data class ProductDetailsAttributeItem(
    override val id: String,
    val attribute: ProductAttribute,
    val title: String,
    val subTitle: String,
    val isAvailable: Boolean,
    val themedResources: ThemedResources
) : ProductDetailsItem {
    companion object {
        /**
         * The dark and light sets differ only in text and divider colors; both use the same arrow
         * tint.
         */
        val DARK_THEMED_RESOURCES: ThemedResources = object : ThemedResources {
            override fun textColor() = ShoppingResources.color.fw_shopping__white_text_selector
            override fun arrowTintColor() = ShoppingResources.color.fw_shopping__arrows_color
            override fun dividerColor() = ShoppingResources.color.fw_shopping__divider_color_dark_theme
        }

        val LIGHT_THEMED_RESOURCES: ThemedResources = object : ThemedResources {
            override fun textColor() = ShoppingResources.color.fw_shopping__grey_text_selector
            override fun arrowTintColor() = ShoppingResources.color.fw_shopping__arrows_color
            override fun dividerColor() = ShoppingResources.color.fw_shopping__divider_color_light_theme
        }

        @JvmField
        val attributeDiffCallback = object : DiffUtil.ItemCallback<ProductDetailsAttributeItem>() {
            // Rows are matched by attribute alone, so a new title or availability for the same
            // attribute counts as a change to that row, not as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: ProductDetailsAttributeItem, newItem: ProductDetailsAttributeItem): Boolean =
                oldItem.attribute == newItem.attribute

            // The themed resource sets are anonymous objects compared by identity, so switching
            // between the dark and light sets counts as a content change; id and attribute are not
            // compared here.
            override fun areContentsTheSame(oldItem: ProductDetailsAttributeItem, newItem: ProductDetailsAttributeItem): Boolean =
                oldItem.title == newItem.title &&
                    oldItem.subTitle == newItem.subTitle &&
                    oldItem.isAvailable == newItem.isAvailable &&
                    oldItem.themedResources == newItem.themedResources
        }

        // Orders items by their attribute.
        @JvmField
        val attributeComparator = Comparator<ProductDetailsAttributeItem> { a, b ->
            a.attribute.name compareTo b.attribute.name
        }
    }
}
