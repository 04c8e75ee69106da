/*
 * Corner-rounding settings: all four corners selected, radius 0 by default.
 */
package com.zendevia.imageloader

data class FwRoundedCorner(
    val roundTopLeftCorner: Boolean = true,
    val roundTopRightCorner: Boolean = true,
    val roundBottomRightCorner: Boolean = true,
    val roundBottomLeftCorner: Boolean = true,
    val radius: Float = 0F,
)
