/*
 * Inflates the bag layout once, when the view is constructed. It keeps no state and adds no
 * behavior of its own.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.shopping

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.player.pager.livestreamplayer.R

/**
 * The shopping-bag button of the V1 player: a frame holding the bag icon; the page sets its click
 * listener and visibility.
 */
internal class ShoppingBagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        // attachToRoot is true, so the layout's root is added as a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__view_shopping_bag, this, true)
    }
}
