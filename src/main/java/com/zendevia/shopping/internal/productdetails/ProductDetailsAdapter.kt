/*
 * Shows product details as a list of mixed rows: header image pager, title with prices, color
 * selector, options and description. Each item class maps to a layout resource ID that also serves
 * as its view type, so getItemViewType and onCreateViewHolder must change together. When a diff
 * yields payloads, the partial bind updates only the changed views. Every holder except the header
 * gets the adapter itself and reads the shared scope, parser, image loader and callbacks from it.
 */
package com.zendevia.shopping.internal.productdetails

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsColorSelectorBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsDescriptionBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsHeaderBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsOptionsBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductTitleBinding
import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorItem
import com.zendevia.shopping.internal.utils.HtmlTextParser
import kotlinx.coroutines.CoroutineScope
import androidx.recyclerview.widget.ListAdapter

internal class ProductDetailsAdapter(
    val onAttributeClickListener: ProductDetailsFragment,
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    val htmlParser: HtmlTextParser,
    val imageLoader: ImageLoader,
    onColorClickListener: ColorClickFunction,
    onPdpLinkClick: PdpLinkClickFunction
) : ListAdapter<ProductDetailsItem, ProductDetailsViewHolder>(ProductDetailsDiffCallback()) {

    /**
     * Holders see this only as a plain CoroutineScope, not a lifecycle scope.
     */
    val lifecycleCoroutineScope: CoroutineScope = lifecycleCoroutineScope

    /**
     * Holders see this only as a function type, so they call it like a lambda.
     */
    val onColorClickListener: (ProductColorItem) -> Unit = onColorClickListener

    val onPdpLinkClick: () -> Unit = onPdpLinkClick

    /**
     * Full bind: the holder redraws the row from the item at this position.
     */
    override fun onBindViewHolder(holder: ProductDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: ProductDetailsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty list means a full rebind. Otherwise only the first payload is read, and it must
        // be a List or the cast throws. Any later payloads are ignored.
        if (payloads.isEmpty()) {
            holder.bind(getItem(position))
        } else {
            // The first payload carries the list of changes for this item
            (payloads.first() as List<*>).forEach { payload ->
                when {
                    // Only moves the header pager to the new page. The rest of the header keeps
                    // what was bound before.
                    holder is HeaderViewHolder && payload is ImagePositionChangePayload -> {
                        holder.binding.imagePager.setCurrentPosition(payload.imagePosition)
                    }

                    holder is TitleViewHolder && payload is TitleChangePayload -> {
                        // The payload has no link-button flag, so it is read from the current
                        // item. A non-title item gives false.
                        val showUrlButton =
                            (getItem(position) as? ProductDetailsTitleItem)?.isLinkButtonVisible
                                ?: false
                        holder.bindProductName(
                            productName = payload.productName,
                            isLinkButtonVisible = showUrlButton
                        )
                    }

                    // Prices are written straight to their text views, leaving the rest of the
                    // title row untouched.
                    holder is TitleViewHolder && payload is PriceChangePayload -> {
                        holder.binding.tvPrice.text = payload.price
                    }

                    holder is TitleViewHolder && payload is OriginalPriceChangePayload -> {
                        holder.binding.tvOriginalPrice.text = payload.originalPrice
                    }

                    // Any other holder and payload pair falls back to a full bind, once for each
                    // such payload.
                    holder is ColorSelectorViewHolder && payload is ColorSelectionChangePayload -> {
                        holder.bind(getItem(position))
                    }

                    else -> holder.bind(getItem(position))
                }
            }
        }
    }

    /**
     * An item class not listed here throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProductDetailsHeaderItem -> R.layout.fw_shopping__item_product_details_header
            is ProductDetailsAttributeItem -> R.layout.fw_shopping__item_product_details_options
            is ProductDetailsDescriptionItem -> R.layout.fw_shopping__item_product_details_description
            is ProductColorSelectorItem -> R.layout.fw_shopping__item_product_details_color_selector
            is ProductDetailsTitleItem -> R.layout.fw_shopping__item_product_title
            else -> error("Unknown item type")
        }
    }

    /**
     * Must cover every layout ID that getItemViewType returns. Anything else throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.fw_shopping__item_product_details_header -> {
                val binding = FwShoppingItemProductDetailsHeaderBinding.inflate(
                    layoutInflater, parent, false
                )
                // The header takes 55% of the screen height
                val imageViewPager = binding.root
                // Uses the whole device screen, not the parent's height. For example, a height of
                // 1999 px gives 1099.45, which is truncated to a 1099 px header.
                val displayMetrics = Resources.getSystem().displayMetrics
                val height = (displayMetrics.heightPixels * 0.55f).toInt()
                imageViewPager.layoutParams.height = height
                imageViewPager.requestLayout()
                // The header holder gets the image loader directly instead of the adapter.
                HeaderViewHolder(binding, imageLoader)
            }

            R.layout.fw_shopping__item_product_title -> {
                val binding = FwShoppingItemProductTitleBinding.inflate(layoutInflater, parent, false)
                TitleViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_color_selector -> {
                val binding = FwShoppingItemProductDetailsColorSelectorBinding.inflate(
                    layoutInflater, parent, false
                )
                ColorSelectorViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_options -> {
                val binding = FwShoppingItemProductDetailsOptionsBinding.inflate(
                    layoutInflater, parent, false
                )
                OptionsViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_description -> {
                val binding = FwShoppingItemProductDetailsDescriptionBinding.inflate(
                    layoutInflater, parent, false
                )
                DescriptionViewHolder(this, binding)
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }


    companion object {
        const val DEFAULT = 0
    }
}
