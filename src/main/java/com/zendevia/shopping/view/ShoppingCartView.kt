/*
 * Cart icon view whose tint comes from a color resource and whose badge shows only when the cart
 * is not empty.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zendevia.shopping.databinding.FwShoppingCartViewBinding
import com.zendevia.shopping.internal.color

internal class ShoppingCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FwShoppingCartViewBinding.inflate(LayoutInflater.from(context), this)

    fun setColor(colorRes: Int) {
        // Takes a color resource id, resolved through context.color, not a packed color value.
        binding.ivShoppingCart.setColorFilter(context.color(colorRes))
    }

    fun setIsEmpty(isEmpty: Boolean) {
        binding.badge.isVisible = !isEmpty
    }
}
