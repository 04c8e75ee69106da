/*
 * Supplies drawables for images met by Html.fromHtml: https URLs are fetched over the network,
 * long base64 strings are decoded by Base64ImageDecoder, and any other source or any failure
 * yields the placeholder. Remote images need two blocking connections, one to read bounds and one
 * to decode a downsampled bitmap. Each result is then bounded to its intrinsic size, scaled down
 * proportionally when wider than maxWidth.
 */
package com.zendevia.shopping.internal.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Patterns
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

internal class HtmlImageGetter(
    private val context: Context,
    @DrawableRes
    private val placeholderResId: Int,
    private val maxWidth: Int
) : Html.ImageGetter {

    /**
     * Created on the first remote load; the height limit is set to maxWidth, so both axes share
     * one cap.
     */
    private val optionsLazy = lazy {
        ImageSizeLimits().apply { maxHeight = this@HtmlImageGetter.maxWidth }
    }

    private val decoderLazy = lazy { Base64ImageDecoder() }

    @Suppress("TooGenericExceptionCaught")
    override fun getDrawable(url: String?): Drawable {
        var drawable: Drawable = ContextCompat.getDrawable(context, placeholderResId)!!
        drawable.setBounds(0, 0, 100, 100)
        // Null, empty or sub-10-character sources keep the placeholder.
        if (!url.isNullOrEmpty() && url.length >= 10) {
            try {
                when {
                    url.startsWith("https://") && Patterns.WEB_URL.matcher(url).matches() -> {
                        drawable = loadRemoteImage(url)
                    }

                    // Only strings starting with "base64" and longer than 200 characters are
                    // decoded; other sources, plain http included, fall through to the
                    // placeholder.
                    url.startsWith("base64") && url.length > 200 -> {
                        val bitmap = decoderLazy.value.decodeBase64Image(url)
                        drawable = BitmapDrawable(context.resources, bitmap)
                    }
                }
            } catch (e: Exception) {
                // silently fallback to placeholder
            }
        }

        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight
        // Example: a 1600x800 image with maxWidth 400 gives a ratio of 2.0, so the bounds become
        // 400x200.
        if (width > maxWidth && height > 0 && width > 0) {
            height = (maxWidth / (width.toFloat() / height.toFloat())).toInt()
            width = maxWidth
        }
        drawable.setBounds(0, 0, width, height)
        return drawable
    }

    private fun loadRemoteImage(url: String): Drawable {
        val optionsCopy = optionsLazy.value
        optionsCopy.maxWidth = maxWidth
        val maxWidth = optionsCopy.maxWidth
        val maxHeight = optionsCopy.maxHeight

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        val httpUrlConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
        httpUrlConnection.connect()
        var inputStream: InputStream = httpUrlConnection.inputStream
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()

        val (imageHeight, imageWidth) = options.let { it.outHeight to it.outWidth }
        var scale = 1

        if (imageHeight > maxHeight || imageWidth > maxWidth) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2

            // Doubles the sample size while both halved sides still reach the limits; a 3000x2000
            // image with 500 limits stops at 4 and decodes to about 750x500.
            while (halfHeight / scale >= maxHeight && halfWidth / scale >= maxWidth) {
                scale *= 2
            }
        }

        options.inSampleSize = scale
        options.inJustDecodeBounds = false

        val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
        connection.connect()
        inputStream = connection.inputStream
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()

        return BitmapDrawable(context.resources, bitmap)
    }
}
