/*
 * Draws through a bitmap shader into a new square bitmap, and only reads the input.
 */
package com.zendevia.imageloader.transformers

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwImageLoaderTransformer

/**
 * Crops the bitmap to the largest centred circle.
 */
class FwImageLoaderCircleTransformer : FwImageLoaderTransformer {
    /**
     * For example, 200×100 gives a size of 100 and a shift of (-50, 0), so the shader samples the
     * centre 100×100 square and the circle of radius 50 is drawn in it.
     */
    override fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        // ARGB_8888 keeps the area outside the circle transparent.
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
                })
            }
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}
