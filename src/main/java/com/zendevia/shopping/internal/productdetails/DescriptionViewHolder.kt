/*
 * Binds the product description row. It first shows the raw description text, then replaces it
 * from a coroutine on the adapter's lifecycle scope with the output of the adapter's HTML parser.
 * The parser is sized to the display width minus horizontal padding.
 */
package com.zendevia.shopping.internal.productdetails

import android.content.Context
import android.content.res.Resources
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsDescriptionBinding
import com.zendevia.shopping.internal.color
import com.zendevia.uikit.R as UikitResources
import kotlinx.coroutines.launch

internal class DescriptionViewHolder(
    private val callbacks: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsDescriptionBinding
) : ProductDetailsViewHolder(binding.root) {

    override fun bind(item: ProductDetailsItem) {
        val context: Context = binding.root.context
        val resources: Resources = binding.root.context.resources
        item as ProductDetailsDescriptionItem

        with(binding) {
            tvTitle.setTextColor(context.color(item.titleTextColorRes))

            with(binding.tvSubTitle) {
                text = item.description
                setTextColor(context.color(item.textColorRes))
            }

            // The launched block runs after bind returns, so the plain text set above shows until
            // the parsed result replaces it. An empty or null description ends up as null text.
            callbacks.lifecycleCoroutineScope.launch {
                binding.tvSubTitle.text = run {
                    val paddings = resources.getDimensionPixelSize(UikitResources.dimen.fw__padding_36) * 2
                    // This uses the whole display's width, not the view's. If the padding
                    // dimension resolves to 36px on a 1080px screen, this gives 1080 - 72 = 1008.
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels - paddings
                    val description = item.description
                    if (description.isNullOrEmpty()) {
                        null
                    } else {
                        callbacks.htmlParser.apply {
                            maxLength = screenWidth
                        }.parse(
                            text = description.replace(
                                "#000000",
                                "#ffffff"
                            ),
                            maxWidth = screenWidth
                        )
                    }
                }
            }
        }
    }
}
