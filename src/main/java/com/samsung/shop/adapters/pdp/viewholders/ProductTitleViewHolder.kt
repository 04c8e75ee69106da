/*
 * Binds a product title section and builds a price line showing the sale price spread over 12
 * months next to the full sale price, with two ranges colored. The price text is built by hand,
 * while the rest of the row comes from data binding.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.samsung.ecomm.databinding.ComponentPdpTitleBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionTitle
import com.sec.android.milksdk.core.util.PriceFormatter

class ProductTitleViewHolder(
    var componentPdpTitleBinding: ComponentPdpTitleBinding
) : ProductSectionViewHolder(componentPdpTitleBinding.root) {
    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productSectionTitleConfig = productSection as ProductSectionTitle
        componentPdpTitleBinding.setProductSectionTitle(productSectionTitleConfig)

        // The price text is cleared first, so with no sale price a recycled view shows no
        // earlier text.
        componentPdpTitleBinding.priceText.text = ""
        productSectionTitleConfig.salePrice?.let { salePrice ->
            val emiPrice: Float = salePrice.toFloat() / 12
            // The spans below depend on this format string's layout: a "/month" after index 6 and
            // an " or" before the full price.
            val format = itemView.context.getString(R.string.pdp_title_price_with_emi)
            val priceWithEmiString = String.format(
                format, PriceFormatter.formatPrice(
                    emiPrice
                ), PriceFormatter.formatPrice(
                    salePrice.toFloat()
                )
            )
            val priceWithEmi = SpannableString(priceWithEmiString)
            // Colors from index 6 up to the first "/month", which is the monthly amount in the
            // formatted text.
            priceWithEmi.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context, R.color.sky_blue
                    )
                ), 6, priceWithEmiString.indexOf("/month"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Colors from just after " or" to the end, the full sale price.
            priceWithEmi.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context, R.color.sky_blue
                    )
                ), priceWithEmiString.indexOf(" or") + 3,
                priceWithEmiString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            componentPdpTitleBinding.priceText.text = priceWithEmi
        }
        // Applies the pending binding values now, so the row is measured with the current
        // section's data.
        componentPdpTitleBinding.executePendingBindings()
    }
}
