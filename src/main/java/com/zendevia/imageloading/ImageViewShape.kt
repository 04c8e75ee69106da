/*
 * Describes how an image view's content is shaped: as is, circular, or with rounded corners. Each
 * shape carries a centerCrop flag that defaults to false.
 */
package com.zendevia.imageloading

sealed interface ImageViewShape {
    val centerCrop: Boolean

    data class None(
        override val centerCrop: Boolean = false
    ): ImageViewShape

    data class Circular(
        override val centerCrop: Boolean = false
    ): ImageViewShape

    data class RoundedCorner(
        val roundTopLeftCorner: Boolean = true,
        val roundTopRightCorner: Boolean = true,
        val roundBottomRightCorner: Boolean = true,
        val roundBottomLeftCorner: Boolean = true,
        val radius: Int=  0,
        override val centerCrop: Boolean = false
    ): ImageViewShape
}
