/*
 * Paints the whole source through a shader into a new bitmap of the same size, leaving the input
 * unchanged.
 */
package com.zendevia.imageloader.transformers

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwImageLoaderTransformer

/**
 * Rounds the bitmap's corners with [radius] pixels.
 */
class FwImageLoaderRoundedCornerTransformer(private val radius: Int) : FwImageLoaderTransformer {
    override fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The same radius is used on both axes, so radius 20 gives each corner a 20-pixel arc and
        // radius 0 draws a plain copy. With ARGB_8888, the cut corners stay transparent.
        Canvas(output).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
