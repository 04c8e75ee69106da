/*
 * Supplies a rounded outline and can shift it upward to hide the top rounding.
 */
package com.zendevia.videofeed.internal.adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the thumbnail's corners by [radius] pixels; with [onlyBottom] the top corners stay square
 * (the rounded rectangle starts above the view, so only its bottom corners show).
 */
internal class ThumbnailOutlineProvider(
    private val onlyBottom: Boolean,
    private val radius: Int,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Take radius 16 and height 200: the rect spans -16 to 200, the top arcs fall above the
        // view, and the top edge stays straight.
        val top = if (onlyBottom) -radius else 0
        outline.setRoundRect(0, top, view.width, view.height, radius.toFloat())
    }
}
