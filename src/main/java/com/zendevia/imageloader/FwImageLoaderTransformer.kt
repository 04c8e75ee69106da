/*
 * The package's circle and rounded-corner transformers return a new bitmap rather than the input.
 */
package com.zendevia.imageloader

import android.graphics.Bitmap

/**
 * Changes a loaded bitmap before it is shown, e.g. to crop it to a circle.
 */
interface FwImageLoaderTransformer {
    fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap
}
