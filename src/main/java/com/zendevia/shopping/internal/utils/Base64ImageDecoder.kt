/*
 * Decodes a base64 string into a Bitmap, or null when BitmapFactory cannot decode the bytes.
 */
package com.zendevia.shopping.internal.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal class Base64ImageDecoder {

    fun decodeBase64Image(base64String: String): Bitmap? {
        // Drops everything up to the first comma; a string without a comma is kept whole.
        val trimmedBase64String = base64String.substringAfter(",")
        val decodeBytes = android.util.Base64.decode(trimmedBase64String, android.util.Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.size)
    }
}
