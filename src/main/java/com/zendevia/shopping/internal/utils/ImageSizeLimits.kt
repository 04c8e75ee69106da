/*
 * Mutable holder; both limits stay at 0 until a caller sets them.
 */
package com.zendevia.shopping.internal.utils

/** The largest size, in pixels, an image of a product description is decoded at. */
internal class ImageSizeLimits {
    var maxWidth: Int = 0
    var maxHeight: Int = 0
}
