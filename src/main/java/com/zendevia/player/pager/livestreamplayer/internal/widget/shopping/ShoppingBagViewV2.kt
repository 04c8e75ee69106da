/*
 * A plain FrameLayout that inflates the V2 shopping bag layout into itself at construction and has
 * no further logic.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.shopping

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewShoppingBagV2Binding

internal class ShoppingBagViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        // Passing true attaches the inflated views to this layout directly.
        FwLivestreamPlayerViewShoppingBagV2Binding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }
}
