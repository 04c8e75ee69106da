/*
 * Binds the product title row: name, price and struck-through original price, each with its
 * colors. When the link button is visible, the name gets a click handler. After layout it also
 * gets either a trailing link icon inside the text or, if the last line is ellipsized, the
 * separate fallback icon. bindProductName repeats just the name and link steps for a single-field
 * update.
 */
package com.zendevia.shopping.internal.productdetails

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.view.isVisible
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.shopping.databinding.FwShoppingItemProductTitleBinding
import com.zendevia.shopping.internal.color

internal class TitleViewHolder(
    private val callbacks: ProductDetailsAdapter,
    val binding: FwShoppingItemProductTitleBinding
) : ProductDetailsViewHolder(binding.root) {
    override fun bind(item: ProductDetailsItem) {
        item as ProductDetailsTitleItem
        val context = binding.root.context
        with(binding) {
            tvProductName.setTextColor(context.color(item.mainTextColor))
            tvProductName.text = item.productName
            tvPrice.setTextColor(context.color(item.mainTextColor))
            tvPrice.text = item.productPrice
            // hidePrice hides both the current and the original price.
            tvPrice.isVisible = item.hidePrice.not()

            tvOriginalPrice.text = item.originalPrice
            tvOriginalPrice.isVisible = item.hidePrice.not()
            tvOriginalPrice.setTextColor(context.color(item.originalPriceTextColorRes))
            tvOriginalPrice.paint.isStrikeThruText = true

            // This is reset on every bind so a reused row does not keep the fallback icon;
            // updateEllipsisState may show it again.
            ivProductLinkFallback.isVisible = false

            if (item.isLinkButtonVisible) {
                tvProductName.setUpTitle()
                ivProductLinkFallback.setOnClickListener {
                    callbacks.onPdpLinkClick.invoke()
                }
            }
        }
    }

    fun bindProductName(
        productName: String,
        isLinkButtonVisible: Boolean
    ) {
        binding.tvProductName.text = productName
        if (isLinkButtonVisible) {
            binding.tvProductName.setUpTitle()
            binding.ivProductLinkFallback.setOnClickListener {
                callbacks.onPdpLinkClick.invoke()
            }
        }
    }

    private fun TextView.setUpTitle() {
        // This is required to calculate correct layout
        post {
            updateEllipsisState(this)
        }
        setOnClickListener {
            callbacks.onPdpLinkClick.invoke()
        }
    }

    @Suppress("detekt.MagicNumber")
    private fun updateEllipsisState(textView: TextView) {
        var isEllipsized = false
        val layout = textView.layout
        if (layout != null) {
            // Only the last line's ellipsis count is checked. A null layout counts as not
            // ellipsized, so the inline icon is appended in that case.
            val lineCount = textView.layout?.lineCount ?: 0
            if (lineCount > 0) {
                isEllipsized = layout.getEllipsisCount(lineCount - 1) > 0
            }
        }

        if (isEllipsized) {
            binding.ivProductLinkFallback.isVisible = true
        } else {
            // append the link icon after the product name
            val builder = SpannableStringBuilder(textView.text)
            builder.append("   ")
            // The span covers only the last of the three appended spaces. For the name "Shoe" the
            // builder is 7 chars long and the icon replaces index 6, leaving two spaces as a gap.
            builder.setSpan(
                ImageSpan(
                    textView.context,
                    ShoppingResources.drawable.fw_shopping__pdp_link,
                    DynamicDrawableSpan.ALIGN_BASELINE
                ),
                builder.length - 1,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = builder
        }
    }
}
