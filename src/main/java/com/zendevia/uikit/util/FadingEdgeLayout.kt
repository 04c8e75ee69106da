/*
 * Uses the platform's vertical fading edge, but with fixed strengths instead of ones that follow
 * the scroll position.
 */
package com.zendevia.uikit.util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose content fades out towards its top edge (the chat list scrolls up under it).
 * Only the top edge fades; the bottom edge stays sharp.
 */
open class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        // Without this, the strength overrides below would never be used.
        isVerticalFadingEdgeEnabled = true
        // 24 dp is converted to pixels and truncated; at density 2.625 this gives 63 px.
        setFadingEdgeLength((FADING_EDGE_LENGTH_DP * resources.displayMetrics.density).toInt())
    }

    override fun getTopFadingEdgeStrength(): Float = 1f

    override fun getBottomFadingEdgeStrength(): Float = 0f

    private companion object {
        const val FADING_EDGE_LENGTH_DP = 24
    }
}
