/*
 * Product cards use either the built-in layout or a custom one. The built-in layout takes a button
 * text, CTA and price visibility, and an optional corner radius. The custom one takes pixel sizes,
 * spacing and padding, plus a lambda that builds each card view.
 */
package com.zendevia.shopping

import android.content.Context
import com.zendevia.common.dpToPx
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.shopping.view.productcards.FwProductCardView

sealed class ProductCardsOptions {
    class Default(
        val ctaButtonText: Text = Text.SHOP_NOW,
        val isCtaVisible: Boolean = true,
        val isPriceVisible: Boolean = true,
        val cornerRadius: Float? = null,
    ) : ProductCardsOptions() {

        companion object {
            /**
             * Computed once, on first access, and throws if no Context is registered in the global
             * DI scope. Float.SIZE_BITS / 8 is 32 / 8 = 4, so the result is 4 dp converted to
             * pixels.
             */
            val DEFAULT_CORNER_RADIUS_DP: Float by lazy {
                // The application context is taken from the global DI scope
                val context = GlobalDiScope.provide(createKey("", Context::class.java), ParametersHolder()) as Context?
                    ?: error("No value found for type " + Context::class.java)
                (Float.SIZE_BITS / 8).toFloat().dpToPx(context).toFloat()
            }
        }
    }

    class Custom(
        val widthPx: Int,
        val heightPx: Int,
        val spaceBetweenItems: Int,
        val cardViewStartEndPadding: Int,
        val customViewProvider: () -> FwProductCardView
    ) : ProductCardsOptions()

    enum class Text {
        SHOP_NOW,
        BUY_NOW
    }
}
