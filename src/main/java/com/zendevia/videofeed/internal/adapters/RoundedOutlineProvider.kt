/*
 * Supplies an outline with one radius for all corners, taken from the view's current size.
 */
package com.zendevia.videofeed.internal.adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds all four corners of the view by [cornerRadius] pixels. */
internal class RoundedOutlineProvider(private val cornerRadius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The size is read on each call, so a zero-size view gets an empty outline.
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
    }
}
